// Stand-in for JAPC: the types a simple value can have, each with its Java class.
package cern.japc.value;

public enum ValueType {
    BOOLEAN(Boolean.class), BYTE(Byte.class), SHORT(Short.class), INT(Integer.class), LONG(Long.class),
    FLOAT(Float.class), DOUBLE(Double.class), STRING(String.class),
    BOOLEAN_ARRAY(boolean[].class), BYTE_ARRAY(byte[].class), SHORT_ARRAY(short[].class), INT_ARRAY(int[].class),
    LONG_ARRAY(long[].class), FLOAT_ARRAY(float[].class), DOUBLE_ARRAY(double[].class), STRING_ARRAY(String[].class),
    BOOLEAN_ARRAY_2D(boolean[].class, true), BYTE_ARRAY_2D(byte[].class, true), SHORT_ARRAY_2D(short[].class, true),
    INT_ARRAY_2D(int[].class, true), LONG_ARRAY_2D(long[].class, true), FLOAT_ARRAY_2D(float[].class, true),
    DOUBLE_ARRAY_2D(double[].class, true), STRING_ARRAY_2D(String[].class, true),
    DISCRETE_FUNCTION(DiscreteFunction.class), DISCRETE_FUNCTION_ARRAY(DiscreteFunction[].class),
    DISCRETE_FUNCTION_LIST(DiscreteFunctionList.class), DISCRETE_FUNCTION_LIST_ARRAY(DiscreteFunctionList[].class),
    ENUM(EnumItem.class), ENUM_ARRAY(EnumItem[].class), ENUM_SET(EnumItemSet.class), ENUM_SET_ARRAY(EnumItemSet[].class);

    private final Class<?> valueClass;
    private final boolean array2d;

    ValueType(Class<?> valueClass) {
        this(valueClass, false);
    }

    ValueType(Class<?> valueClass, boolean array2d) {
        this.valueClass = valueClass;
        this.array2d = array2d;
    }

    public Class<?> getValueClass() {
        return valueClass;
    }

    public boolean isArray2d() {
        return array2d;
    }
}
