// Stand-in for the CMW data library's factory of discrete functions.
package cern.cmw.data;

import java.util.List;

public class DataFactory {
    public static DiscreteFunction createDiscreteFunction(double[] x, double[] y) {
        return new DiscreteFunction(x, y);
    }

    public static DiscreteFunctionList createDiscreteFunctionList(List<DiscreteFunction> functions) {
        return new DiscreteFunctionList(functions);
    }
}
