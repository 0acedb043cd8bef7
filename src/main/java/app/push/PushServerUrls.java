/*
 * Holds three fixed string constants and exposes each one through a static getter. All members are
 * static, so the class is used through its getters rather than through instances.
 */
package app.push;

public abstract class PushServerUrls {

    private static final String firstValue = "API_KEY_PLACEHOLDER_1";
    private static final String secondValue = "API_KEY_PLACEHOLDER_2";
    private static final String thirdValue = "API_KEY_PLACEHOLDER_3";

    public static final String getFirstValue() {
        return firstValue;
    }

    public static final String getSecondValue() {
        return secondValue;
    }

    public static final String getThirdValue() {
        return thirdValue;
    }
}
