// Stand-in for JAPC's factory of discrete functions.
package cern.japc.value.factory;

import cern.japc.value.DiscreteFunction;
import cern.japc.value.DiscreteFunctionList;

public class DomainValueFactory {
    public static DiscreteFunction newDiscreteFunction(double[] x, double[] y) {
        return new DiscreteFunction(x, y);
    }

    public static DiscreteFunctionList newDiscreteFunctionList(DiscreteFunction[] functions) {
        return new DiscreteFunctionList(functions);
    }
}
