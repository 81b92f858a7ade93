// Stand-in for JAPC: the kind of a parameter value.
package cern.japc.value;

public enum Type {
    MAP, SIMPLE
}
