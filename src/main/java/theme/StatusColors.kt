/*
 * Defines status colors as sealed variants A, B and C, each with a light and a dark data class
 * that fill positive, warning, negative and information from ColorDefaults. Code that needs only
 * positive, negative and information can take any StatusColors. Warning exists only on the
 * concrete classes, so reading it needs a match on the class. The variants differ only in which
 * defaults each class picks: A follows its names, B crosses light and dark over, and C gives both
 * classes the shared set.
 */
package theme

import androidx.compose.ui.graphics.Color

sealed interface StatusColors {
    val positive: Color
    val negative: Color
    val information: Color

    /**
     * Each class here defaults to the colors its name suggests, the light defaults for the light
     * class and the dark defaults for the dark class.
     */
    sealed interface StatusColorsVariantA : StatusColors {
        data class LightStatusColorsVariantA(
            override val positive: Color = ColorDefaults.lightPositive,
            val warning: Color = ColorDefaults.lightWarning,
            override val negative: Color = ColorDefaults.lightNegative,
            override val information: Color = ColorDefaults.lightInformation,
        ) : StatusColorsVariantA {
            /**
             * The printed prefix names only Light or Dark, not the variant, so a
             * LightStatusColorsVariantA and a LightStatusColorsVariantB built with the same four
             * colors print identical text.
             */
            override fun toString(): String {
                return "Light(positive=$positive, warning=$warning, negative=$negative, information=$information)"
            }
        }

        data class DarkStatusColorsVariantA(
            override val positive: Color = ColorDefaults.darkPositive,
            val warning: Color = ColorDefaults.darkWarning,
            override val negative: Color = ColorDefaults.darkNegative,
            override val information: Color = ColorDefaults.darkInformation,
        ) : StatusColorsVariantA {
            override fun toString(): String {
                return "Dark(positive=$positive, warning=$warning, negative=$negative, information=$information)"
            }
        }
    }

    /**
     * The defaults are crossed over: LightStatusColorsVariantB() holds darkPositive, darkWarning,
     * darkNegative and darkInformation, and DarkStatusColorsVariantB() holds the four light
     * defaults.
     */
    sealed interface StatusColorsVariantB : StatusColors {
        data class LightStatusColorsVariantB(
            override val positive: Color = ColorDefaults.darkPositive,
            val warning: Color = ColorDefaults.darkWarning,
            override val negative: Color = ColorDefaults.darkNegative,
            override val information: Color = ColorDefaults.darkInformation,
        ) : StatusColorsVariantB {
            override fun toString(): String {
                return "Light(positive=$positive, warning=$warning, negative=$negative, information=$information)"
            }
        }

        data class DarkStatusColorsVariantB(
            override val positive: Color = ColorDefaults.lightPositive,
            val warning: Color = ColorDefaults.lightWarning,
            override val negative: Color = ColorDefaults.lightNegative,
            override val information: Color = ColorDefaults.lightInformation,
        ) : StatusColorsVariantB {
            override fun toString(): String {
                return "Dark(positive=$positive, warning=$warning, negative=$negative, information=$information)"
            }
        }
    }

    /**
     * Both classes default to the shared colors, so LightStatusColorsVariantC() and
     * DarkStatusColorsVariantC() hold the same four colors yet are not equal, since the generated
     * equals also compares the class.
     */
    sealed interface StatusColorsVariantC : StatusColors {
        data class LightStatusColorsVariantC(
            override val positive: Color = ColorDefaults.sharedPositive,
            val warning: Color = ColorDefaults.sharedWarning,
            override val negative: Color = ColorDefaults.sharedNegative,
            override val information: Color = ColorDefaults.sharedInformation,
        ) : StatusColorsVariantC {
            override fun toString(): String {
                return "Light(positive=$positive, warning=$warning, negative=$negative, information=$information)"
            }
        }

        data class DarkStatusColorsVariantC(
            override val positive: Color = ColorDefaults.sharedPositive,
            val warning: Color = ColorDefaults.sharedWarning,
            override val negative: Color = ColorDefaults.sharedNegative,
            override val information: Color = ColorDefaults.sharedInformation,
        ) : StatusColorsVariantC {
            override fun toString(): String {
                return "Dark(positive=$positive, warning=$warning, negative=$negative, information=$information)"
            }
        }
    }
}
