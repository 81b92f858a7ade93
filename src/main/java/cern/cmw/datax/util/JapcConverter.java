/*
 * Converts values between the data-lib ImmutableData model and JAPC ParameterValue, in both
 * directions. Outbound, each entry becomes a SimpleParameterValue in a MapParameterValue; discrete
 * functions and enums are rebuilt with JAPC factories, and enum types are passed to the
 * EnumerationRegistry. Inbound, a map or simple parameter is walked name by name into a
 * DataBuilder. 2D arrays are flattened together with their dimensions, and objects whose type is
 * in valueJapcToData are swapped for data-lib equivalents. Null objects become typed nulls through
 * typeJapcToData. The two static maps are filled by static initializers and are only read by the
 * conversion methods.
 */
package cern.cmw.datax.util;

import cern.cmw.data.DataFactory;
import cern.cmw.datax.DataBuilder;
import cern.cmw.datax.EntryType;
import cern.cmw.datax.ImmutableData;
import cern.cmw.datax.ImmutableEntry;
import cern.cmw.datax.enumeration.EnumDefinition;
import cern.cmw.datax.enumeration.EnumFactory;
import cern.cmw.datax.enumeration.EnumValue;
import cern.cmw.datax.enumeration.EnumValueSet;
import cern.japc.core.factory.MapParameterValueFactory;
import cern.japc.core.factory.SimpleParameterValueFactory;
import cern.japc.value.DiscreteFunction;
import cern.japc.value.DiscreteFunctionList;
import cern.japc.value.EnumItem;
import cern.japc.value.EnumItemSet;
import cern.japc.value.EnumType;
import cern.japc.value.EnumTypeBitSize;
import cern.japc.value.MapParameterValue;
import cern.japc.value.ParameterValue;
import cern.japc.value.SimpleParameterValue;
import cern.japc.value.Type;
import cern.japc.value.ValueType;
import cern.japc.value.factory.DomainValueFactory;
import cern.japc.value.spi.value.EnumItemData;
import cern.japc.value.spi.value.EnumItemSetImpl;
import cern.japc.value.spi.value.EnumerationRegistry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class JapcConverter {

    /**
     * Map of converters from the known JAPC value types to the corresponding value() Object in ImmutableEntry. It's
     * only needed for types which have different representation in data.value() and parameterValue.value()
     */
    private static Map<ValueType, Function<Object, Object>> valueJapcToData = new HashMap<>();
    static {
        // DiscreteFunction is represented by its equivalent in data-lib instead of the wrapper type itself when used
        // in data.value()
        valueJapcToData.put(ValueType.DISCRETE_FUNCTION,
                value -> JapcConverter.convertJapcObject((DiscreteFunction) value));
        valueJapcToData.put(ValueType.DISCRETE_FUNCTION_LIST,
                value -> JapcConverter.convertJapcObject((DiscreteFunctionList) value));
        // Each lambda casts to the exact JAPC class so that the matching convertJapcObject
        // overload is picked at compile time. An object of another class under this value type
        // would throw ClassCastException when apply runs.
        valueJapcToData.put(ValueType.ENUM, value -> JapcConverter.convertJapcObject((EnumItem) value));
        valueJapcToData.put(ValueType.ENUM_SET, value -> JapcConverter.convertJapcObject((EnumItemSet) value));
        valueJapcToData.put(ValueType.ENUM_ARRAY, value -> JapcConverter.convertJapcObject((EnumItem[]) value));
        valueJapcToData.put(ValueType.ENUM_SET_ARRAY, value -> JapcConverter.convertJapcObject((EnumItemSet[]) value));
    }

    /**
     * Map of converters from the known JAPC value types to the corresponding type() in ImmutableEntry.
     */
    private static Map<ValueType, EntryType<?>> typeJapcToData = new HashMap<>();
    static {
        // Only read when the JAPC object is null, to give addNull an entry type. A value type
        // without an entry here makes get return null, and that null is passed on to addNull.
        typeJapcToData.put(ValueType.BOOLEAN, EntryType.BOOL);
        typeJapcToData.put(ValueType.BYTE, EntryType.INT8);
        typeJapcToData.put(ValueType.SHORT, EntryType.INT16);
        typeJapcToData.put(ValueType.INT, EntryType.INT32);
        typeJapcToData.put(ValueType.LONG, EntryType.INT64);
        typeJapcToData.put(ValueType.FLOAT, EntryType.FLOAT);
        typeJapcToData.put(ValueType.DOUBLE, EntryType.DOUBLE);
        typeJapcToData.put(ValueType.STRING, EntryType.STRING);
        typeJapcToData.put(ValueType.DISCRETE_FUNCTION, EntryType.DISCRETE_FUNCTION);
        typeJapcToData.put(ValueType.DISCRETE_FUNCTION_LIST, EntryType.DISCRETE_FUNCTION_LIST);
        typeJapcToData.put(ValueType.ENUM, EntryType.ENUM);

        typeJapcToData.put(ValueType.BOOLEAN_ARRAY, EntryType.BOOL_ARRAY);
        typeJapcToData.put(ValueType.BYTE_ARRAY, EntryType.INT8_ARRAY);
        typeJapcToData.put(ValueType.SHORT_ARRAY, EntryType.INT16_ARRAY);
        typeJapcToData.put(ValueType.INT_ARRAY, EntryType.INT32_ARRAY);
        typeJapcToData.put(ValueType.LONG_ARRAY, EntryType.INT64_ARRAY);
        typeJapcToData.put(ValueType.FLOAT_ARRAY, EntryType.FLOAT_ARRAY);
        typeJapcToData.put(ValueType.DOUBLE_ARRAY, EntryType.DOUBLE_ARRAY);
        typeJapcToData.put(ValueType.STRING_ARRAY, EntryType.STRING_ARRAY);
        typeJapcToData.put(ValueType.ENUM_ARRAY, EntryType.ENUM_ARRAY);
        typeJapcToData.put(ValueType.ENUM_SET_ARRAY, EntryType.ENUM_SET_ARRAY);
    }

    /**
     * Converts the provided ImmutableData instance to the type which is accepted by the JAPC API calls.
     *
     * @param data data to be converted
     * @return data presented as ParameterValue
     */
    public static ParameterValue convertImmutableDataToJapc(ImmutableData data) {
        // A map is created even for null input, so the caller gets an empty MapParameterValue
        // rather than null.
        MapParameterValue value = MapParameterValueFactory.newMapParameterValue();
        if (data != null) {
            // Entry names become map keys in the order getEntries yields them, and each entry is
            // converted on its own.
            data.getEntries().forEach(e -> value.put(e.getName(), convertEntryToJapc(e)));
        }
        return value;
    }

    private static SimpleParameterValue convertEntryToJapc(ImmutableEntry entry) {
        // Only entries with more than one dimension keep their shape. For dims {2,3}, a 6-element
        // flat array is sent with {2,3}, while scalars and 1D arrays use the one-argument factory.
        if (entry.getDims().length > 1) {
            return SimpleParameterValueFactory.newSimpleParameterValue(convertObjectToJapc(entry.get()), entry.getDims());
        }
        return SimpleParameterValueFactory.newSimpleParameterValue(convertObjectToJapc(entry.get()));
    }

    private static Object convertObjectToJapc(Object object) {
        // Throwing here aborts the whole convertImmutableDataToJapc call, because the exception
        // passes through the forEach lambda.
        if (object instanceof ImmutableData) {
            throw new UnsupportedOperationException("Nested ImmutableData objects are not supported.");
        }
        // Each branch casts to a static type so that overload resolution selects the matching
        // private converter. Array types need their own instanceof checks because an array is not
        // an instance of its element type.
        if (object instanceof cern.cmw.data.DiscreteFunction) {
            return convertObjectToJapc((cern.cmw.data.DiscreteFunction) object);
        }
        if (object instanceof cern.cmw.data.DiscreteFunction[]) {
            return convertObjectToJapc((cern.cmw.data.DiscreteFunction[]) object);
        }
        if (object instanceof cern.cmw.data.DiscreteFunctionList) {
            return convertObjectToJapc((cern.cmw.data.DiscreteFunctionList) object);
        }
        if (object instanceof cern.cmw.data.DiscreteFunctionList[]) {
            return convertObjectToJapc((cern.cmw.data.DiscreteFunctionList[]) object);
        }
        if (object instanceof EnumValue) {
            return convertObjectToJapc((EnumValue) object);
        }
        if (object instanceof EnumValue[]) {
            return convertObjectToJapc((EnumValue[]) object);
        }
        if (object instanceof EnumValueSet) {
            return convertObjectToJapc((EnumValueSet) object);
        }
        if (object instanceof EnumValueSet[]) {
            return convertObjectToJapc((EnumValueSet[]) object);
        }
        // other types are primitive types with the same representation as in JAPC
        return object;
    }

    private static DiscreteFunction convertObjectToJapc(cern.cmw.data.DiscreteFunction discreteFunction) {
        // The X and Y arrays from data-lib are handed directly to the JAPC factory.
        return DomainValueFactory.newDiscreteFunction(discreteFunction.getXArray(), discreteFunction.getYArray());
    }

    private static DiscreteFunction[] convertObjectToJapc(cern.cmw.data.DiscreteFunction[] discreteFunctions) {
        DiscreteFunction[] result = new DiscreteFunction[discreteFunctions.length];
        for (int i = 0; i < discreteFunctions.length; i++) {
            result[i] = DomainValueFactory.newDiscreteFunction(discreteFunctions[i].getXArray(), discreteFunctions[i].getYArray());
        }
        return result;
    }

    private static DiscreteFunctionList convertObjectToJapc(cern.cmw.data.DiscreteFunctionList discreteFunctionList) {
        // The result array is sized from getSize, and each function is converted by index through
        // the single-function overload.
        DiscreteFunction[] dfArray = new DiscreteFunction[discreteFunctionList.getSize()];
        for (int i = 0; i < discreteFunctionList.getSize(); i++) {
            dfArray[i] = convertObjectToJapc(discreteFunctionList.getFunction(i));
        }
        return DomainValueFactory.newDiscreteFunctionList(dfArray);
    }

    private static DiscreteFunctionList[] convertObjectToJapc(cern.cmw.data.DiscreteFunctionList[] discreteFunctionLists) {
        DiscreteFunctionList[] result = new DiscreteFunctionList[discreteFunctionLists.length];
        for (int i = 0; i < discreteFunctionLists.length; i++) {
            result[i] = convertObjectToJapc(discreteFunctionLists[i]);
        }
        return result;
    }

    /**
     * The definition is rebuilt and sent to the registry for every value, so converting an array
     * of n values makes n registry calls.
     */
    private static EnumItem convertObjectToJapc(EnumValue enumValue) {
        EnumType enumType = convertEnumDefinition(enumValue.getDefinition());
        // The JAPC item is looked up by the value's name, not by its numeric code.
        return enumType.valueOf(enumValue.getName());
    }

    private static EnumItem[] convertObjectToJapc(EnumValue[] enumValues) {
        EnumItem[] enumItems = new EnumItem[enumValues.length];
        for (int i = 0; i < enumValues.length; i++) {
            enumItems[i] = convertObjectToJapc(enumValues[i]);
        }
        return enumItems;
    }

    private static EnumItemSet convertObjectToJapc(EnumValueSet enumSet) {
        EnumType enumType = convertEnumDefinition(enumSet.getDefinition());
        // toArray feeds the EnumValue[] overload, which converts the definition again for every
        // member before the set is built on the shared enumType.
        return new EnumItemSetImpl(enumType, convertObjectToJapc(enumSet.toArray()));
    }

    private static EnumItemSet[] convertObjectToJapc(EnumValueSet[] enumSets) {
        EnumItemSet[] enumItemSets = new EnumItemSet[enumSets.length];
        for (int i = 0; i < enumSets.length; i++) {
            enumItemSets[i] = convertObjectToJapc(enumSets[i]);
        }
        return enumItemSets;
    }

    private static EnumType convertEnumDefinition(EnumDefinition enumDefinition) {
        // Each data-lib value becomes an EnumItemData of code and name. Collecting them into a Set
        // drops the definition's iteration order.
        Set<EnumItemData> dataSet =
                enumDefinition.values().stream().map(v -> new EnumItemData(v.getCode(), v.getName()))
                        .collect(Collectors.toSet());

        // The type is registered under the definition's label, always with the LONG bit size,
        // whatever the range of the codes.
        return EnumerationRegistry.registerEnumTypeIfUnknown(enumDefinition.getLabel(), EnumTypeBitSize.LONG, dataSet);
    }

    /**
     * Converts the provided ParameterValue to the ImmutableData
     *
     * @param value to be converted
     * @return value presented as ImmutableData
     */
    public static ImmutableData convertJapcToImmutableData(ParameterValue value) {
        // A null input gives an empty ImmutableData, mirroring the empty map returned for null in
        // the other direction.
        if (value == null) {
            return ImmutableData.builder().build();
        }
        DataBuilder builder = ImmutableData.builder();

        // A parameter whose type is neither MAP nor SIMPLE adds nothing, so the result is an empty
        // ImmutableData.
        if (value.getType() == Type.MAP) {
            convertJapcMapParameter(builder, (MapParameterValue) value);
        } else if (value.getType() == Type.SIMPLE) {
            // A simple value is stored under the single entry name "value". Converting that data
            // back to JAPC therefore yields a map with one key, "value", not a simple parameter.
            convertJapcSimpleParameter(builder, (SimpleParameterValue) value, "value");
        }

        return builder.build();
    }

    private static void convertJapcMapParameter(DataBuilder builder, MapParameterValue value) {
        for (String name : value.getNames()) {
            // Each name's SimpleParameterValue is converted under that same name, so the entry
            // names equal the map keys.
            convertJapcSimpleParameter(builder, value.get(name), name);
        }
    }

    private static void convertJapcSimpleParameter(DataBuilder builder, SimpleParameterValue value, String name) {
        ValueType valueType = value.getValueType();

        // JAPC is using a special class for the 2D arrays - flatten it and add as a 1D array together with the
        // dimensions
        if (valueType.isArray2d()) {
            // The dimensions are rows then columns. A 2x3 JAPC array becomes a 6-element 1D array
            // with dims {2,3}, which convertEntryToJapc turns back into a 2D value because dims
            // has more than one element.
            int[] dims = new int[]{value.getArray2D().getRowCount(), value.getArray2D().getColumnCount()};
            builder.add(name, value.getArray2D().getArray1D(), dims);

        } else {
            Object object = value.getObject();
            if (object != null) {
                // check if this type needs special conversion
                Function<Object, Object> valueConverter = valueJapcToData.get(valueType);
                // Only value types listed in valueJapcToData are converted. Primitives, strings
                // and their arrays are added as the same object JAPC returned.
                if (valueConverter != null) {
                    object = valueConverter.apply(object);
                }
                builder.add(name, object);
            } else {
                // With no object to infer a type from, the entry type comes from typeJapcToData so
                // that the builder still records a typed null under this name.
                EntryType<?> entryType = typeJapcToData.get(valueType);
                builder.addNull(name, entryType);
            }
        }
    }

    private static cern.cmw.data.DiscreteFunction convertJapcObject(DiscreteFunction japcDf) {
        // The JAPC function's X and Y arrays are passed to DataFactory to build the data-lib
        // function.
        return DataFactory.createDiscreteFunction(japcDf.toXArray(), japcDf.toYArray());
    }

    private static cern.cmw.data.DiscreteFunctionList convertJapcObject(DiscreteFunctionList japcDfl) {
        // Functions are appended by index, so the list keeps JAPC's order for
        // createDiscreteFunctionList.
        List<cern.cmw.data.DiscreteFunction> lst = new LinkedList<>();
        for (int i = 0; i < japcDfl.size(); i++) {
            lst.add(convertJapcObject(japcDfl.getFunction(i)));
        }
        return DataFactory.createDiscreteFunctionList(lst);
    }

    private static EnumValue convertJapcObject(EnumItem japcEnum) {
        // The data-lib definition is rebuilt from the JAPC type on every call, and the value is
        // matched by its string name.
        EnumDefinition enumDefinition = convertJapcEnumType(japcEnum.getEnumType());
        return enumDefinition.valueOf(japcEnum.getString());
    }

    private static EnumValue[] convertJapcObject(EnumItem[] japcEnumArray) {
        // The result has the same length as the input, and each element is converted
        // independently, each rebuilding its own definition.
        EnumValue[] valueArray = new EnumValue[japcEnumArray.length];
        for (int i = 0; i < valueArray.length; i++) {
            valueArray[i] = convertJapcObject(japcEnumArray[i]);
        }
        return valueArray;
    }

    private static EnumValueSet convertJapcObject(EnumItemSet japcEnumSet) {
        EnumDefinition enumDefinition = convertJapcEnumType(japcEnumSet.getEnumType());
        // The set is presized to the JAPC set's size. Members are resolved by name in the one
        // definition built for the whole set.
        Set<EnumValue> set = new HashSet<>(japcEnumSet.size());
        japcEnumSet.forEach(v -> set.add(enumDefinition.valueOf(v.getString())));

        return EnumFactory.createEnumSet(enumDefinition, set);
    }

    private static EnumValueSet[] convertJapcObject(EnumItemSet[] japcEnumSetArray) {
        // The result keeps the input's length and order, one converted EnumValueSet per JAPC set.
        EnumValueSet[] valueSetArray = new EnumValueSet[japcEnumSetArray.length];
        for (int i = 0; i < valueSetArray.length; i++) {
            valueSetArray[i] = convertJapcObject(japcEnumSetArray[i]);
        }
        return valueSetArray;
    }

    private static EnumDefinition convertJapcEnumType(EnumType japcEnumType) {
        // Names map to codes. If two JAPC items shared a name, the later put would keep only the
        // last code.
        Map<String, Long> valuesMap = new HashMap<>(japcEnumType.values().size());
        japcEnumType.values().forEach(v -> valuesMap.put(v.getString(), v.getCode()));

        // The definition takes the JAPC type's name as its label, which pairs with the label used
        // when registering types in convertEnumDefinition.
        return EnumFactory.createDefinition(japcEnumType.getName(), valuesMap);
    }
}
