package app.mapper;

public abstract class RoundingUtils {
    // bit 2 of the mask set means the decimals argument takes its default of 2
    static double round$default(double value, int decimals, int mask, Object unused) {
        // With the mask bit set, decimals is ignored.
        return round(value, (mask & 2) != 0 ? 2 : decimals);
    }

    static final double round(double value, int decimals) {
        double factor = Math.pow(10.0d, decimals);
        // rint rounds halves to even, so 2.5 at zero decimals gives 2.0.
        return Math.rint(value * factor) / factor;
    }
}
