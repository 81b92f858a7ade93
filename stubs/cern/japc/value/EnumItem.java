// Stand-in for JAPC: one item of an enumeration.
package cern.japc.value;

public class EnumItem {
    private final String string;
    private final long code;
    private final EnumType enumType;

    EnumItem(String string, long code, EnumType enumType) {
        this.string = string;
        this.code = code;
        this.enumType = enumType;
    }

    public String getString() {
        return string;
    }

    public long getCode() {
        return code;
    }

    public EnumType getEnumType() {
        return enumType;
    }
}
