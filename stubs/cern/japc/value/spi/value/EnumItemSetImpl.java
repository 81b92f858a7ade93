// Stand-in for JAPC: a set of items of one enumeration, held in an array.
package cern.japc.value.spi.value;

import cern.japc.value.EnumItem;
import cern.japc.value.EnumItemSet;
import cern.japc.value.EnumType;

import java.util.Arrays;
import java.util.Iterator;

public class EnumItemSetImpl implements EnumItemSet {
    private final EnumType enumType;
    private final EnumItem[] items;

    public EnumItemSetImpl(EnumType enumType, EnumItem[] items) {
        this.enumType = enumType;
        this.items = items;
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public EnumType getEnumType() {
        return enumType;
    }

    @Override
    public Iterator<EnumItem> iterator() {
        return Arrays.asList(items).iterator();
    }
}
