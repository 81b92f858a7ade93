// Stand-in for JAPC: a set of items of one enumeration.
package cern.japc.value;

public interface EnumItemSet extends Iterable<EnumItem> {
    int size();

    EnumType getEnumType();
}
