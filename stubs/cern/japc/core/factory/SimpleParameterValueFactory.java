// Stand-in for JAPC's factory of simple parameter values: finds the value type from the value's class.
package cern.japc.core.factory;

import cern.japc.value.Array2D;
import cern.japc.value.SimpleParameterValue;
import cern.japc.value.ValueType;

public class SimpleParameterValueFactory {
    public static SimpleParameterValue newSimpleParameterValue(Object value) {
        return new SimpleParameterValue(typeOf(value, false), value);
    }

    public static SimpleParameterValue newSimpleParameterValue(Object array1D, int[] dims) {
        boolean array2d = dims.length == 2;
        Object value = array2d ? new Array2D(array1D, dims[0], dims[1]) : array1D;
        return new SimpleParameterValue(typeOf(array1D, array2d), value);
    }

    public static SimpleParameterValue newSimpleParameterValue(ValueType valueType) {
        return new SimpleParameterValue(valueType, null);
    }

    private static ValueType typeOf(Object value, boolean array2d) {
        for (ValueType type : ValueType.values()) {
            if (type.isArray2d() == array2d && type.getValueClass().isInstance(value)) {
                return type;
            }
        }
        throw new IllegalArgumentException("No JAPC value type for " + value);
    }
}
