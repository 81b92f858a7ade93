// Stand-in for the CMW data library's list of discrete functions.
package cern.cmw.data;

import java.util.ArrayList;
import java.util.List;

public class DiscreteFunctionList {
    private final List<DiscreteFunction> functions;

    DiscreteFunctionList(List<DiscreteFunction> functions) {
        this.functions = new ArrayList<>(functions);
    }

    public int getSize() {
        return functions.size();
    }

    public DiscreteFunction getFunction(int index) {
        return functions.get(index);
    }
}
