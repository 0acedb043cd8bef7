/*
 * Holds fourteen named background colors, each defaulting to a value from ColorDefaults. The class
 * gets value semantics by hand: equals, hashCode and toString each cover all fourteen fields in
 * the same order. Because the fields are private, outside code can only compare, hash or print an
 * instance, not read a color from it.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * Not a data class, so it has no copy or component functions. A different color set must be built
 * through the constructor, where any argument left out falls back to its default.
 */
class BackgroundColors(
    private val redFix: Color = ColorDefaults.redFix,
    private val orangeFix: Color = ColorDefaults.orangeFix,
    private val goldFix: Color = ColorDefaults.goldFix,
    private val yellowFix: Color = ColorDefaults.yellowFix,
    private val limeFix: Color = ColorDefaults.limeFix,
    private val greenFix: Color = ColorDefaults.greenFix,
    private val jadeFix: Color = ColorDefaults.jadeFix,
    private val mintFix: Color = ColorDefaults.mintFix,
    private val turquoiseFix: Color = ColorDefaults.turquoiseFix,
    private val blueFix: Color = ColorDefaults.blueFix,
    private val cobaltFix: Color = ColorDefaults.cobaltFix,
    private val purpleFix: Color = ColorDefaults.purpleFix,
    private val mauveFix: Color = ColorDefaults.mauveFix,
    private val pinkFix: Color = ColorDefaults.pinkFix,
) {
    /**
     * Returns true at once for the same reference and false for any other type, then stops at the
     * first of the fourteen colors that differs. Two instances built entirely from defaults
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackgroundColors) return false

        if (redFix != other.redFix) return false
        if (orangeFix != other.orangeFix) return false
        if (goldFix != other.goldFix) return false
        if (yellowFix != other.yellowFix) return false
        if (limeFix != other.limeFix) return false
        if (greenFix != other.greenFix) return false
        if (jadeFix != other.jadeFix) return false
        if (mintFix != other.mintFix) return false
        if (turquoiseFix != other.turquoiseFix) return false
        if (blueFix != other.blueFix) return false
        if (cobaltFix != other.cobaltFix) return false
        if (purpleFix != other.purpleFix) return false
        if (mauveFix != other.mauveFix) return false
        if (pinkFix != other.pinkFix) return false

        return true
    }

    /**
     * Folds the fourteen color hashes with the multiplier 31, starting from redFix, so field order
     * affects the result and equal instances always hash equal. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = redFix.hashCode()
        result = 31 * result + orangeFix.hashCode()
        result = 31 * result + goldFix.hashCode()
        result = 31 * result + yellowFix.hashCode()
        result = 31 * result + limeFix.hashCode()
        result = 31 * result + greenFix.hashCode()
        result = 31 * result + jadeFix.hashCode()
        result = 31 * result + mintFix.hashCode()
        result = 31 * result + turquoiseFix.hashCode()
        result = 31 * result + blueFix.hashCode()
        result = 31 * result + cobaltFix.hashCode()
        result = 31 * result + purpleFix.hashCode()
        result = 31 * result + mauveFix.hashCode()
        result = 31 * result + pinkFix.hashCode()
        return result
    }

    override fun toString(): String {
        return "Background(redFix=$redFix, orangeFix=$orangeFix, goldFix=$goldFix, yellowFix=$yellowFix, " +
                "limeFix=$limeFix, greenFix=$greenFix, jadeFix=$jadeFix, mintFix=$mintFix, " +
                "turquoiseFix=$turquoiseFix, blueFix=$blueFix, cobaltFix=$cobaltFix, purpleFix=$purpleFix, " +
                "mauveFix=$mauveFix, pinkFix=$pinkFix)"
    }
}
