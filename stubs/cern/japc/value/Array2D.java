// Stand-in for JAPC: a 2D array kept as a flat 1D array, row after row.
package cern.japc.value;

public class Array2D {
    private final Object array1D;
    private final int rowCount;
    private final int columnCount;

    public Array2D(Object array1D, int rowCount, int columnCount) {
        this.array1D = array1D;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Object getArray1D() {
        return array1D;
    }
}
