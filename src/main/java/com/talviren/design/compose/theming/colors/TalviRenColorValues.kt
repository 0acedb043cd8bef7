/*
 * Composable color accessors that pick a light or dark value from ColorDefaults by reading
 * isSystemInDarkTheme at each call, plus the Material color scheme and the extension getters that
 * read LocalRfColors. The accessors follow only the system setting, never the colors a provider
 * puts in LocalRfColors, so a subtree given other colors still gets the system's pick from these
 * functions. Contact variants swap the light and dark arguments, transparent variants copy a color
 * that has already been picked, and brand and shared colors ignore the theme.
 */
@file:JvmName("TalviRenColorValuesKt")

package com.talviren.design.compose.theming.colors

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import theme.ColorDefaults
import theme.ComponentColors
import theme.lightMaterialColorScheme
import theme.nightMaterialColorScheme

// The composable color accessors talviRenColors() reads: the app's palette, light or dark after
// the system setting.

@Composable
private fun pick(light: Color, dark: Color): Color = if (isSystemInDarkTheme()) dark else light

@Composable fun getBackground1(): Color = pick(ColorDefaults.lightPrimary, ColorDefaults.darkPrimary)
@Composable fun getBackground2(): Color = pick(ColorDefaults.lightSecondary, ColorDefaults.darkSecondary)
@Composable fun getBackground3(): Color = pick(ColorDefaults.lightTertiary, ColorDefaults.darkTertiary)
/**
 * Contact backgrounds swap the pair: in light mode this returns darkPrimary, in dark mode
 * lightPrimary.
 */
@Composable fun getContactBackground1(): Color = pick(ColorDefaults.darkPrimary, ColorDefaults.lightPrimary)
@Composable fun getContactBackground2(): Color = pick(ColorDefaults.darkSecondary, ColorDefaults.lightSecondary)
/**
 * Built on the picked background, so in dark mode it is darkPrimary at 80% alpha.
 */
@Composable fun getTransparentBackground1(): Color = getBackground1().copy(alpha = 0.8f)
/**
 * Pure white in light mode, darkSecondary in dark mode.
 */
@Composable fun getControlBackground(): Color = pick(ColorDefaults.white, ColorDefaults.darkSecondary)

@Composable fun getContentPrimary(): Color = pick(ColorDefaults.lightSurfacePrimary, ColorDefaults.darkSurfacePrimary)
@Composable fun getContentSecondary(): Color = pick(ColorDefaults.lightSurfaceSecondary, ColorDefaults.darkSurfaceSecondary)
/**
 * The same color in both modes; getContentContactTertiary returns it too.
 */
@Composable fun getContentTertiary(): Color = ColorDefaults.sharedSurfaceTertiary
@Composable fun getContentInverse(): Color = pick(ColorDefaults.darkSurfacePrimary, ColorDefaults.lightSurfacePrimary)
/**
 * Alpha 0.6 over the picked content color, so in dark mode it is darkSurfacePrimary at 60%.
 */
@Composable fun getContentPrimaryTransparent(): Color = getContentPrimary().copy(alpha = 0.6f)
@Composable fun getContentSecondaryTransparent(): Color = getContentSecondary().copy(alpha = 0.6f)
/**
 * Contact primary is the inverse content and contact inverse is the primary content, so the two
 * trade places when the mode changes.
 */
@Composable fun getContentContactPrimary(): Color = getContentInverse()
@Composable fun getContentContactSecondary(): Color = pick(ColorDefaults.darkSurfaceSecondary, ColorDefaults.lightSurfaceSecondary)
@Composable fun getContentContactTertiary(): Color = ColorDefaults.sharedSurfaceTertiary
@Composable fun getContentContactInverse(): Color = getContentPrimary()
@Composable fun getContentLink(): Color = pick(ColorDefaults.lightInformation, ColorDefaults.darkInformation)
@Composable fun getContentError(): Color = pick(ColorDefaults.lightNegative, ColorDefaults.darkNegative)
/**
 * Fixed red in both modes, the same value getBrandChannelRfi returns.
 */
@Composable fun getContentFavorite(): Color = ColorDefaults.redFix

/**
 * Brand colors are fixed and do not follow the mode.
 */
@Composable fun getBrandPodcast(): Color = ColorDefaults.purpleFix
@Composable fun getBrandChannelRfi(): Color = ColorDefaults.redFix
@Composable fun getBrandChannelFip(): Color = ColorDefaults.pinkFix
@Composable fun getBrandChannelFipRock(): Color = ColorDefaults.orangeFix
@Composable fun getBrandChannelFipJazz(): Color = ColorDefaults.goldFix
@Composable fun getBrandChannelFipVoyage(): Color = ColorDefaults.turquoiseFix
@Composable fun getBrandChannelFipPop(): Color = ColorDefaults.mauveFix
@Composable fun getBrandChannelFipGroove(): Color = ColorDefaults.limeFix
@Composable fun getBrandChannelFipWorld(): Color = ColorDefaults.jadeFix
@Composable fun getBrandChannelFipNouveautes(): Color = ColorDefaults.yellowFix
@Composable fun getBrandChannelFipReggae(): Color = ColorDefaults.greenFix
@Composable fun getBrandChannelFipElectro(): Color = ColorDefaults.cobaltFix
@Composable fun getBrandChannelFipMetal(): Color = ColorDefaults.blueFix

/** The Material color scheme RfThemedContent gives MaterialTheme: the app's, light or dark. */
@Composable
fun talviRenColorScheme(): ColorScheme =
    if (isSystemInDarkTheme()) {
        // Dark scheme built from the dark component colors; the light branch mirrors it with the
        // light ones.
        nightMaterialColorScheme(darkColors = ComponentColors.DarkComponentColors())
    } else {
        lightMaterialColorScheme(lightColors = ComponentColors.LightComponentColors())
    }

/** The design colors in force: MaterialTheme.rfColors.content.primary... */
val MaterialTheme.rfColors: TalviRenColors
    /**
     * A read-only read adds no group to the composition; the value is whatever the nearest
     * provider of LocalRfColors supplies.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalRfColors.current

/**
 * Renamed on the JVM because the rfColors getter above already compiles to getRfColors with the
 * same MaterialTheme parameter.
 */
@Composable
@ReadOnlyComposable
@JvmName("rfColorsOf")
fun MaterialTheme.getRfColors(): TalviRenColors = LocalRfColors.current

/** Same value as [MaterialTheme.rfColors], under the name some callers use. */
val MaterialTheme.talviRenColors: TalviRenColors
    /**
     * Reads the same local as rfColors, so both names always return the same instance.
     */
    @Composable
    @ReadOnlyComposable
    get() = LocalRfColors.current
