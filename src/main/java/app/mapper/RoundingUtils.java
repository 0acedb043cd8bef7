package app.mapper;

public abstract class RoundingUtils {
    // bit 2 of the mask set means the decimals argument takes its default of 2
    static double round$default(double d, int i, int i2, Object obj) {
        // With the mask bit set, i is ignored.
        return round(d, (i2 & 2) != 0 ? 2 : i);
    }

    static final double round(double value, int decimals) {
        double d = Math.pow(10.0d, decimals);
        // rint rounds halves to even, so 2.5 at zero decimals gives 2.0.
        return Math.rint(value * d) / d;
    }
}
