// Stand-in for JAPC: the code and name of an enumeration item to register.
package cern.japc.value.spi.value;

public class EnumItemData {
    final long code;
    final String name;

    public EnumItemData(long code, String name) {
        this.code = code;
        this.name = name;
    }
}
