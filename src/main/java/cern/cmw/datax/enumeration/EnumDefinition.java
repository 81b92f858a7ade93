/*
 * Builds one EnumValue per name and code, each pointing back at this definition, in the iteration
 * order of the given map. values() is read-only, valueOf gives null for an unknown name, and codes
 * are not checked, so two names may share one.
 */
package cern.cmw.datax.enumeration;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A labelled set of enum values. */
public final class EnumDefinition {
    private final String label;
    private final Map<String, EnumValue> valuesByName = new LinkedHashMap<>();

    EnumDefinition(String label, Map<String, Long> codesByName) {
        this.label = label;
        codesByName.forEach((name, code) -> valuesByName.put(name, new EnumValue(name, code, this)));
    }

    public String getLabel() {
        return label;
    }

    public Collection<EnumValue> values() {
        return Collections.unmodifiableCollection(valuesByName.values());
    }

    public EnumValue valueOf(String name) {
        return valuesByName.get(name);
    }
}
