// Stand-in for the CMW data library's discrete function: y values given at x points.
package cern.cmw.data;

public class DiscreteFunction {
    private final double[] x;
    private final double[] y;

    DiscreteFunction(double[] x, double[] y) {
        this.x = x;
        this.y = y;
    }

    public double[] getXArray() {
        return x;
    }

    public double[] getYArray() {
        return y;
    }
}
