/*
 * Exposes two fixed identifier strings through static getters; both are set once in the static
 * initializer.
 */
package mng.interstitial;

public abstract class AdIds {
    private static final String firstId;
    private static final String secondId;

    public static final String getSecondId() {
        return secondId;
    }

    public static final String getFirstId() {
        return firstId;
    }

    static {
        firstId = "YOUR_FIRST_ID";
        secondId = "YOUR_SECOND_ID";
    }
}
