// Stand-in for JAPC's discrete function: y values given at x points.
package cern.japc.value;

public class DiscreteFunction {
    private final double[] x;
    private final double[] y;

    public DiscreteFunction(double[] x, double[] y) {
        this.x = x;
        this.y = y;
    }

    public double[] toXArray() {
        return x;
    }

    public double[] toYArray() {
        return y;
    }
}
