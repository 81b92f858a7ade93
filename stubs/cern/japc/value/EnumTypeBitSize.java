// Stand-in for JAPC: the width of an enumeration's codes.
package cern.japc.value;

public enum EnumTypeBitSize {
    LONG
}
