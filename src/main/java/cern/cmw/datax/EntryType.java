/*
 * Maps a value's runtime class to one of a fixed set of type tokens: boxed scalars, strings,
 * discrete functions, enum values and sets, and one-dimensional arrays of each. Each constant adds
 * itself to TYPES as it is constructed, in declaration order. forValue scans that list for the
 * first type whose class accepts the value. DataBuilder calls forValue to tag every entry it adds,
 * so a value whose class is not listed is stored with a null type.
 */
package cern.cmw.datax;

import cern.cmw.data.DiscreteFunction;
import cern.cmw.data.DiscreteFunctionList;
import cern.cmw.datax.enumeration.EnumValue;
import cern.cmw.datax.enumeration.EnumValueSet;

import java.util.ArrayList;
import java.util.List;

/** The type of an entry's value, known by the value's class. */
public final class EntryType<T> {
    /**
     * Must stay declared above the constants, because static fields initialize in textual order;
     * placed later, it would still be null when each constructor calls add, and class
     * initialization would fail.
     */
    private static final List<EntryType<?>> TYPES = new ArrayList<>();

    public static final EntryType<Boolean> BOOL = new EntryType<>(Boolean.class);
    public static final EntryType<Byte> INT8 = new EntryType<>(Byte.class);
    public static final EntryType<Short> INT16 = new EntryType<>(Short.class);
    public static final EntryType<Integer> INT32 = new EntryType<>(Integer.class);
    public static final EntryType<Long> INT64 = new EntryType<>(Long.class);
    public static final EntryType<Float> FLOAT = new EntryType<>(Float.class);
    public static final EntryType<Double> DOUBLE = new EntryType<>(Double.class);
    public static final EntryType<String> STRING = new EntryType<>(String.class);
    public static final EntryType<DiscreteFunction> DISCRETE_FUNCTION = new EntryType<>(DiscreteFunction.class);
    public static final EntryType<DiscreteFunctionList> DISCRETE_FUNCTION_LIST =
            new EntryType<>(DiscreteFunctionList.class);
    public static final EntryType<EnumValue> ENUM = new EntryType<>(EnumValue.class);
    public static final EntryType<EnumValueSet> ENUM_SET = new EntryType<>(EnumValueSet.class);

    public static final EntryType<boolean[]> BOOL_ARRAY = new EntryType<>(boolean[].class);
    public static final EntryType<byte[]> INT8_ARRAY = new EntryType<>(byte[].class);
    public static final EntryType<short[]> INT16_ARRAY = new EntryType<>(short[].class);
    public static final EntryType<int[]> INT32_ARRAY = new EntryType<>(int[].class);
    public static final EntryType<long[]> INT64_ARRAY = new EntryType<>(long[].class);
    public static final EntryType<float[]> FLOAT_ARRAY = new EntryType<>(float[].class);
    public static final EntryType<double[]> DOUBLE_ARRAY = new EntryType<>(double[].class);
    public static final EntryType<String[]> STRING_ARRAY = new EntryType<>(String[].class);
    public static final EntryType<DiscreteFunction[]> DISCRETE_FUNCTION_ARRAY =
            new EntryType<>(DiscreteFunction[].class);
    public static final EntryType<DiscreteFunctionList[]> DISCRETE_FUNCTION_LIST_ARRAY =
            new EntryType<>(DiscreteFunctionList[].class);
    public static final EntryType<EnumValue[]> ENUM_ARRAY = new EntryType<>(EnumValue[].class);
    public static final EntryType<EnumValueSet[]> ENUM_SET_ARRAY = new EntryType<>(EnumValueSet[].class);

    private final Class<T> valueClass;

    private EntryType(Class<T> valueClass) {
        this.valueClass = valueClass;
        TYPES.add(this);
    }

    /**
     * A null value matches nothing, since isInstance(null) is false, so it gives null;
     * DataBuilder.addNull takes the type explicitly instead. Arrays match only their exact kind:
     * int[]{4, 2} gives INT32_ARRAY and never INT64_ARRAY, a boxed Integer gives INT32, and an
     * Object[] holding strings is no String[], so it gives null. Any other class, such as a nested
     * ImmutableData, also gives null.
     */
    static EntryType<?> forValue(Object value) {
        return TYPES.stream().filter(t -> t.valueClass.isInstance(value)).findFirst().orElse(null);
    }
}
