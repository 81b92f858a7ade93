/*
 * Lets code outside this package reach the package-private constructors of EnumDefinition and
 * EnumValueSet, passing every argument through unchanged.
 */
package cern.cmw.datax.enumeration;

import java.util.Map;
import java.util.Set;

public class EnumFactory {
    public static EnumDefinition createDefinition(String label, Map<String, Long> codesByName) {
        return new EnumDefinition(label, codesByName);
    }

    public static EnumValueSet createEnumSet(EnumDefinition definition, Set<EnumValue> values) {
        return new EnumValueSet(definition, values);
    }
}
