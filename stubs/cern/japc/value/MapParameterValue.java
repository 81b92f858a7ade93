// Stand-in for JAPC: named simple values, in the order they were put.
package cern.japc.value;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MapParameterValue implements ParameterValue {
    private final Map<String, SimpleParameterValue> values = new LinkedHashMap<>();

    @Override
    public Type getType() {
        return Type.MAP;
    }

    public void put(String name, SimpleParameterValue value) {
        values.put(name, value);
    }

    public SimpleParameterValue get(String name) {
        return values.get(name);
    }

    public Set<String> getNames() {
        return values.keySet();
    }
}
