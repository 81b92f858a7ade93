// Stand-in for JAPC: a value read from or written to a device parameter.
package cern.japc.value;

public interface ParameterValue {
    Type getType();
}
