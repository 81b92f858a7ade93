// Stand-in for JAPC: keeps one enumeration type per name.
package cern.japc.value.spi.value;

import cern.japc.value.EnumType;
import cern.japc.value.EnumTypeBitSize;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class EnumerationRegistry {
    private static final Map<String, EnumType> TYPES = new ConcurrentHashMap<>();

    public static EnumType registerEnumTypeIfUnknown(String name, EnumTypeBitSize bitSize, Set<EnumItemData> items) {
        return TYPES.computeIfAbsent(name,
                n -> new EnumType(n, items.stream().collect(Collectors.toMap(i -> i.name, i -> i.code))));
    }
}
