package app.accessibility;

import Gg.a_2;
import Gg.b_2;

/**
 * Values run from -300 at MAX to 300 at LOWEST, in steps of 100, with DEFAULT at 0.
 */
public enum ProgressLevel {
    MAX(-300.0F),
    HIGH(-200.0F),
    MEDIUM(-100.0F),
    DEFAULT(0.0F),
    LOW(100.0F),
    VERY_LOW(200.0F),
    LOWEST(300.0F);

    private static final a_2 entries = b_2.a(values());
    private final float value;

    ProgressLevel(float value) {
        this.value = value;
    }

    public final float getValue() {
        return value;
    }
}
