/*
 * Holds one member's name and code plus a link to its definition; EnumDefinition's constructor
 * creates these while its own map is still being filled.
 */
package cern.cmw.datax.enumeration;

/** One value of an EnumDefinition. */
public final class EnumValue {
    private final String name;
    private final long code;
    private final EnumDefinition definition;

    EnumValue(String name, long code, EnumDefinition definition) {
        this.name = name;
        this.code = code;
        this.definition = definition;
    }

    public String getName() {
        return name;
    }

    public long getCode() {
        return code;
    }

    public EnumDefinition getDefinition() {
        return definition;
    }
}
