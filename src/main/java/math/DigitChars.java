/*
 * Converts and tests ASCII decimal digit characters.
 */
package math;

public abstract class DigitChars {
    /** der int-Wert 0..9 des Zeichens. */
    public static final int digitValue(char ch) {
        // There is no range check here: 'a' gives 49.
        return (int) ch - ((int) '0');
    }

    public static final boolean isDigit(char ch) {
        // ':' directly follows '9'.
        return ('0' <= ch) && (ch < ':');
    }
}
