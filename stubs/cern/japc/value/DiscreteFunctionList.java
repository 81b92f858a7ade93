// Stand-in for JAPC's list of discrete functions.
package cern.japc.value;

public class DiscreteFunctionList {
    private final DiscreteFunction[] functions;

    public DiscreteFunctionList(DiscreteFunction[] functions) {
        this.functions = functions;
    }

    public int size() {
        return functions.length;
    }

    public DiscreteFunction getFunction(int index) {
        return functions[index];
    }
}
