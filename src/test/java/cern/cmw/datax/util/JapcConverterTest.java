/*
 * Tests JapcConverter both ways: ImmutableData to a JAPC map value, and JAPC map or simple values
 * back to ImmutableData. toJapc casts the converter's result to a map, and onlyEntry wraps one
 * simple value under the name "field" in a fresh map and reads back the first entry. The cases
 * cover field order and types, enums and discrete functions over a full round trip, 2D dims, unset
 * values, refusal of nested data, and null input.
 */
package cern.cmw.datax.util;

import cern.cmw.data.DataFactory;
import cern.cmw.data.DiscreteFunction;
import cern.cmw.data.DiscreteFunctionList;
import cern.cmw.datax.EntryType;
import cern.cmw.datax.ImmutableData;
import cern.cmw.datax.ImmutableEntry;
import cern.cmw.datax.enumeration.EnumDefinition;
import cern.cmw.datax.enumeration.EnumFactory;
import cern.cmw.datax.enumeration.EnumValue;
import cern.cmw.datax.enumeration.EnumValueSet;
import cern.japc.core.factory.MapParameterValueFactory;
import cern.japc.core.factory.SimpleParameterValueFactory;
import cern.japc.value.MapParameterValue;
import cern.japc.value.SimpleParameterValue;
import cern.japc.value.ValueType;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static cern.cmw.datax.util.JapcConverter.convertImmutableDataToJapc;
import static cern.cmw.datax.util.JapcConverter.convertJapcToImmutableData;
import static org.junit.jupiter.api.Assertions.*;

class JapcConverterTest {

    /**
     * The cast expects a map for data input; any other result fails the calling test with
     * ClassCastException.
     */
    private static MapParameterValue toJapc(ImmutableData data) {
        return (MapParameterValue) convertImmutableDataToJapc(data);
    }

    /**
     * The map holds only one field, so index 0 is always that field's entry.
     */
    private static ImmutableEntry onlyEntry(SimpleParameterValue value) {
        MapParameterValue map = MapParameterValueFactory.newMapParameterValue();
        map.put("field", value);
        return convertJapcToImmutableData(map).getEntries().get(0);
    }

    private static Set<String> names(EnumValue[] values) {
        return Arrays.stream(values).map(EnumValue::getName).collect(Collectors.toSet());
    }

    @Test
    void convertsDataToJapcMap() {
        // 1.5 autoboxes to Double, so the expected JAPC type is DOUBLE; the int[] gets dims {2}
        // from DataBuilder.
        MapParameterValue japc = toJapc(ImmutableData.builder().add("current", 1.5).add("ids", new int[]{4, 2}).build());

        // Expects the JAPC names in the order the entries were added, not sorted: "current" before
        // "ids".
        assertEquals(Arrays.asList("current", "ids"), Arrays.asList(japc.getNames().toArray()));
        assertEquals(ValueType.DOUBLE, japc.get("current").getValueType());
        assertEquals(1.5, japc.get("current").getObject());
        assertArrayEquals(new int[]{4, 2}, (int[]) japc.get("ids").getObject());
    }

    @Test
    void convertsJapcMapAndSimpleValueToData() {
        ImmutableEntry field = onlyEntry(SimpleParameterValueFactory.newSimpleParameterValue("beam"));
        assertEquals("field", field.getName());
        assertEquals("beam", field.get());
        assertSame(EntryType.STRING, field.getType());

        // A bare simple value, with no map around it, is expected to become a single entry named
        // "value".
        ImmutableEntry simple =
                convertJapcToImmutableData(SimpleParameterValueFactory.newSimpleParameterValue(7L)).getEntries().get(0);
        assertEquals("value", simple.getName());
        assertEquals(7L, simple.get());
    }

    @Test
    void enumsAndDiscreteFunctionsSurviveDataToJapcAndBack() {
        // Codes sit in a HashMap, so the definition's order is unspecified; later checks compare
        // by name or code, never by position in the definition.
        Map<String, Long> codes = new HashMap<>();
        codes.put("ON", 1L);
        codes.put("OFF", 0L);
        EnumDefinition mode = EnumFactory.createDefinition("MODE", codes);
        EnumValueSet both = EnumFactory.createEnumSet(mode, new HashSet<>(mode.values()));
        DiscreteFunction f = DataFactory.createDiscreteFunction(new double[]{0, 1}, new double[]{5, 6});
        ImmutableData data = ImmutableData.builder().add("enum", mode.valueOf("ON")).add("set", both)
                .add("enums", new EnumValue[]{mode.valueOf("OFF")}).add("f", f)
                .add("list", DataFactory.createDiscreteFunctionList(Arrays.asList(f, f))).build();

        // Both conversions in a row; the entries are then read by index 0 to 4, so the round trip
        // must keep the order in which they were added.
        List<ImmutableEntry> back = convertJapcToImmutableData(convertImmutableDataToJapc(data)).getEntries();

        EnumValue on = (EnumValue) back.get(0).get();
        assertEquals("MODE", on.getDefinition().getLabel());
        assertEquals(1L, on.getCode());
        assertSame(EntryType.ENUM, back.get(0).getType());
        // Compared as sets of names because the set's array order comes from a HashSet and may
        // vary.
        assertEquals(new HashSet<>(Arrays.asList("ON", "OFF")), names(((EnumValueSet) back.get(1).get()).toArray()));
        assertEquals(0L, ((EnumValue[]) back.get(2).get())[0].getCode());
        assertArrayEquals(new double[]{5, 6}, ((DiscreteFunction) back.get(3).get()).getYArray());
        DiscreteFunctionList list = (DiscreteFunctionList) back.get(4).get();
        assertEquals(2, list.getSize());
        // The list holds f twice, so index 1 is f again and its x values are {0, 1}.
        assertArrayEquals(new double[]{0, 1}, list.getFunction(1).getXArray());
    }

    @Test
    void twoDimensionalDimsSurviveBothWays() {
        int[] values = {1, 2, 3, 4, 5, 6};
        // Six values with dims {2, 3} describe 2 rows of 3 columns (2 × 3 = 6), so the converter
        // is expected to give a 2D int type rather than INT_ARRAY.
        SimpleParameterValue japc = toJapc(ImmutableData.builder().add("m", values, new int[]{2, 3}).build()).get("m");
        assertEquals(ValueType.INT_ARRAY_2D, japc.getValueType());
        assertEquals(2, japc.getArray2D().getRowCount());
        assertEquals(3, japc.getArray2D().getColumnCount());

        // Feeding the 2D value back must restore dims {2, 3} and the same flat row-by-row array.
        ImmutableEntry back = onlyEntry(japc);
        assertArrayEquals(new int[]{2, 3}, back.getDims());
        assertArrayEquals(values, (int[]) back.get());
    }

    @Test
    void unsetJapcFieldGivesNullEntryOfMappedType() {
        // A value made from a type alone carries no object, so the entry is expected to be null
        // yet still typed, with INT mapped to INT32.
        ImmutableEntry entry = onlyEntry(SimpleParameterValueFactory.newSimpleParameterValue(ValueType.INT));
        assertNull(entry.get());
        assertSame(EntryType.INT32, entry.getType());
    }

    @Test
    void nestedDataIsRefused() {
        // The inner ImmutableData matches no EntryType, so its entry has a null type; the
        // converter is expected to throw UnsupportedOperationException rather than skip it.
        ImmutableData nested = ImmutableData.builder().add("inner", ImmutableData.builder().build()).build();
        assertThrows(UnsupportedOperationException.class, () -> convertImmutableDataToJapc(nested));
    }

    @Test
    void nullGivesEmptyResultOnEitherSide() {
        // Null in either direction is expected to give an empty result rather than throw.
        assertTrue(toJapc(null).getNames().isEmpty());
        assertTrue(convertJapcToImmutableData(null).getEntries().isEmpty());
    }
}
