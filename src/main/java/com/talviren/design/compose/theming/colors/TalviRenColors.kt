/*
 * Color groups of the design system held in nested data classes, where most fields default to
 * earlier constructor parameters. Kotlin evaluates those defaults at construction, so
 * TalviRenColors(background1 = c) also puts c into background.primary, neutral.background,
 * palette.background and surfaceColors.container. copy does not recompute them: copy(background1 =
 * c) changes background1 alone and leaves every derived group at its old color. The same holds in
 * TalviRenContentColors, where primaryTransparent, title, onSurface and the other aliases follow
 * primary, secondary, tertiary or inverse only when built through the constructor.
 */
package com.talviren.design.compose.theming.colors

import androidx.compose.ui.graphics.Color
import theme.ColorDefaults

/**
 * Backgrounds, contents and brand colors of the design system (built by [talviRenColors]). The
 * groups after [brand] are the same colors under the names the components read; their defaults
 * derive from the backgrounds and contents, so they follow light and dark.
 */
data class TalviRenColors(
    val background1: Color = ColorDefaults.lightPrimary,
    val background2: Color = ColorDefaults.lightSecondary,
    val background3: Color = ColorDefaults.lightTertiary,
    val contactBackground1: Color = ColorDefaults.darkPrimary,
    val contactBackground2: Color = ColorDefaults.darkSecondary,
    val transparentBackground1: Color = ColorDefaults.lightPrimary.copy(alpha = 0.8f),
    val controlBackground: Color = ColorDefaults.white,
    val content: TalviRenContentColors = TalviRenContentColors(),
    val brand: TalviRenBrandColors = TalviRenBrandColors(),
    val background: TalviRenBackgroundColors = TalviRenBackgroundColors(background1, background2),
    val backgrounds: TalviRenBackgroundColors = background,
    val neutral: TalviRenNeutralColors = TalviRenNeutralColors(
        primary = content.primary,
        secondary = content.secondary,
        background = background1,
        surface = background2,
        content = content.primary,
        border = background3,
        divider = background3,
        subtle = background3,
        highlight = background2,
        textPrimary = content.primary,
        textSecondary = content.secondary,
        textTertiary = content.tertiary,
        textDisabled = content.tertiary,
    ),
    val palette: TalviRenPaletteColors = TalviRenPaletteColors(
        textPrimary = content.primary,
        textSecondary = content.secondary,
        surface = background2,
        sheetBackground = background1,
        iconTint = content.primary,
        headerBackground = background1,
        buttonBackground = controlBackground,
        background = background1,
        divider = background3,
    ),
    val text: TalviRenTextColors = TalviRenTextColors(content.primary, content.secondary, content.primary),
    val textColors: TalviRenTextColors = text,
    val card: TalviRenCardColors = TalviRenCardColors(background2, content.primary, content.secondary),
    val live: TalviRenLiveColors = TalviRenLiveColors(ColorDefaults.redFix, ColorDefaults.white),
    val overlay: TalviRenOverlayColors = TalviRenOverlayColors(ColorDefaults.black, ColorDefaults.white),
    val player: TalviRenPlayerColors = TalviRenPlayerColors(content.primary),
    val surfaceColors: TalviRenSurfaceColors = TalviRenSurfaceColors(
        container = background1,
        content = content.primary,
        divider = background3,
        secondary = background2,
        tertiary = content.secondary,
        quaternary = background3,
        textPrimary1 = content.primary,
    ),
    val icon: Color = content.primary,
    val iconColor: Color = icon,
    val accent: Color = brand.podcast,
    val onSurface: Color = content.primary,
    val progress: Color = content.primary,
    val tooltip: Color = contactBackground1,
    val foreground: TalviRenContentColors = content,
    val colors: TalviRenSheetColors = TalviRenSheetColors(dragHandle = content.tertiary, surface = background1),
)

/** Colors of what is drawn on the backgrounds (text, icons). */
data class TalviRenContentColors(
    val primary: Color = ColorDefaults.lightSurfacePrimary,
    val secondary: Color = ColorDefaults.lightSurfaceSecondary,
    val tertiary: Color = ColorDefaults.sharedSurfaceTertiary,
    val inverse: Color = ColorDefaults.darkSurfacePrimary,
    val primaryTransparent: Color = primary.copy(alpha = 0.6f),
    val secondaryTransparent: Color = secondary.copy(alpha = 0.6f),
    val contactPrimary: Color = inverse,
    val contactSecondary: Color = ColorDefaults.darkSurfaceSecondary,
    val contactTertiary: Color = tertiary,
    val contactInverse: Color = primary,
    val link: Color = ColorDefaults.lightInformation,
    val error: Color = ColorDefaults.lightNegative,
    val favorite: Color = ColorDefaults.redFix,
    val onSurface: Color = primary,
    val title: Color = primary,
    val text: Color = secondary,
    val icon: Color = primary,
    val divider: Color = tertiary,
    val background: Color = inverse,
    val card: Color = inverse,
)

/** The podcast color and one color per channel. */
data class TalviRenBrandColors(
    val podcast: Color = ColorDefaults.purpleFix,
    val channelRfi: Color = ColorDefaults.redFix,
    val channelFip: Color = ColorDefaults.pinkFix,
    val channelFipRock: Color = ColorDefaults.orangeFix,
    val channelFipJazz: Color = ColorDefaults.goldFix,
    val channelFipVoyage: Color = ColorDefaults.turquoiseFix,
    val channelFipPop: Color = ColorDefaults.mauveFix,
    val channelFipGroove: Color = ColorDefaults.limeFix,
    val channelFipWorld: Color = ColorDefaults.jadeFix,
    val channelFipNouveautes: Color = ColorDefaults.yellowFix,
    val channelFipReggae: Color = ColorDefaults.greenFix,
    val channelFipElectro: Color = ColorDefaults.cobaltFix,
    val channelFipMetal: Color = ColorDefaults.blueFix,
    val primary: Color = podcast,
)

/**
 * Primary and secondary are required; value and surface default to them, while placeholder stays
 * one fixed color whatever the primary. In the default TalviRenColors, background and backgrounds
 * are this same instance.
 */
data class TalviRenBackgroundColors(
    val primary: Color,
    val secondary: Color,
    val value: Color = primary,
    // A sheet's surface and the fill of loading placeholders
    val surface: Color = secondary,
    val placeholder: Color = ColorDefaults.sharedSurfaceTertiary,
)

/**
 * All fields are required; the default TalviRenColors fills border, divider and subtle with
 * background3, and textTertiary and textDisabled both with content.tertiary.
 */
data class TalviRenNeutralColors(
    val primary: Color,
    val secondary: Color,
    val background: Color,
    val surface: Color,
    val content: Color,
    val border: Color,
    val divider: Color,
    val subtle: Color,
    val highlight: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val textDisabled: Color,
)

/**
 * By default buttonBackground takes controlBackground, which is white in the default colors, and
 * background, sheetBackground and headerBackground all take background1.
 */
data class TalviRenPaletteColors(
    val textPrimary: Color,
    val textSecondary: Color,
    val surface: Color,
    val sheetBackground: Color,
    val iconTint: Color,
    val headerBackground: Color,
    val buttonBackground: Color,
    val background: Color,
    val divider: Color,
)

/**
 * In the default TalviRenColors titleColor repeats content.primary, and textColors is the same
 * instance as text.
 */
data class TalviRenTextColors(val primary: Color, val secondary: Color, val titleColor: Color)

/**
 * Defaults to background2 with the primary and secondary content colors on it.
 */
data class TalviRenCardColors(val container: Color, val title: Color, val subtitle: Color)

/**
 * Defaults to white on fixed red, the same in light and dark.
 */
data class TalviRenLiveColors(val background: Color, val content: Color)

/**
 * Defaults to black with white on it, also independent of the mode.
 */
data class TalviRenOverlayColors(val primary: Color, val onPrimary: Color)

/**
 * The checkmark takes content.primary by default.
 */
data class TalviRenPlayerColors(val checkmark: Color)

/**
 * By default container is background1, secondary and quaternary are background2 and background3,
 * and tertiary is content.secondary.
 */
data class TalviRenSurfaceColors(
    val container: Color,
    val content: Color,
    val divider: Color,
    val secondary: Color,
    val tertiary: Color,
    val quaternary: Color,
    val textPrimary1: Color,
)

/** Colors of bottom sheets: the drag handle and the sheet surface. */
data class TalviRenSheetColors(val dragHandle: Color, val surface: Color)
