/*
 * Turns a 0–100 percentage into a fraction, for example 50 into 0.5.
 */
package item.builder;

import app.player.Percentage;

public final class PercentageConverter {

    public final float toFraction(float percentage) {
        // Only the upper bound is checked, and Float.compare also rejects NaN by ordering it above
        // 100.
        if (Float.compare(percentage, 100f) > 0) {
            throw new IllegalArgumentException("Percentage must be between 0 and 100");
        }
        return Percentage.of(percentage / 100f);
    }
}
