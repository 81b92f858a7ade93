// Stand-in for JAPC: one value of a known type, or none; a 2D array is held as an Array2D.
package cern.japc.value;

public class SimpleParameterValue implements ParameterValue {
    private final ValueType valueType;
    private final Object value;

    public SimpleParameterValue(ValueType valueType, Object value) {
        this.valueType = valueType;
        this.value = value;
    }

    @Override
    public Type getType() {
        return Type.SIMPLE;
    }

    public ValueType getValueType() {
        return valueType;
    }

    public Object getObject() {
        return value;
    }

    public Array2D getArray2D() {
        return (Array2D) value;
    }
}
