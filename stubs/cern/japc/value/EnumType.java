// Stand-in for JAPC: a named enumeration and its items.
package cern.japc.value;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class EnumType {
    private final String name;
    private final Map<String, EnumItem> items = new LinkedHashMap<>();

    public EnumType(String name, Map<String, Long> codesByName) {
        this.name = name;
        codesByName.forEach((itemName, code) -> items.put(itemName, new EnumItem(itemName, code, this)));
    }

    public String getName() {
        return name;
    }

    public Collection<EnumItem> values() {
        return items.values();
    }

    public EnumItem valueOf(String itemName) {
        return items.get(itemName);
    }
}
