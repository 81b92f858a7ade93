// Stand-in for JAPC's factory of map parameter values.
package cern.japc.core.factory;

import cern.japc.value.MapParameterValue;

public class MapParameterValueFactory {
    public static MapParameterValue newMapParameterValue() {
        return new MapParameterValue();
    }
}
