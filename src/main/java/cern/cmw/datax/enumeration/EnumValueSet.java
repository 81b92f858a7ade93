/*
 * Keeps the caller's set itself, not a copy; toArray returns a fresh array in that set's iteration
 * order, which is unspecified for a HashSet.
 */
package cern.cmw.datax.enumeration;

import java.util.Set;

/** A set of values of one EnumDefinition. */
public final class EnumValueSet {
    private final EnumDefinition definition;
    private final Set<EnumValue> values;

    EnumValueSet(EnumDefinition definition, Set<EnumValue> values) {
        this.definition = definition;
        this.values = values;
    }

    public EnumDefinition getDefinition() {
        return definition;
    }

    public EnumValue[] toArray() {
        return values.toArray(new EnumValue[0]);
    }
}
