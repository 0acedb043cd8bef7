/*
 * Maps the app's type scale onto the design system's style names and exposes the result through a
 * static composition local and MaterialTheme extensions. designTypography sets the fifteen
 * required styles and a few aliases; the other aliases fall back to required styles through their
 * defaults. Because the local is static, a new value from a provider recomposes everything below
 * it, not only the places that read it.
 */
@file:JvmName("RfTypographyKt")

package com.talviren.design.compose.theming.typography

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import app.theme.typography.RfTypographyStyles
import app.theme.typography.getMaterialTypography
import app.theme.typography.rfTypography as appTypography

/** The design system's text styles, taken from the app's type scale. */
data class RfTypography(
    val title: TextStyle,
    val titleSmall: TextStyle,
    val titleMedium: TextStyle,
    val titleLarge: TextStyle,
    val subtitle: TextStyle,
    val body: TextStyle,
    val bodySmall: TextStyle,
    val bodyMedium: TextStyle,
    val bodyLarge: TextStyle,
    val bodyBold: TextStyle,
    val bodyText: TextStyle,
    val label: TextStyle,
    val smallLabel: TextStyle,
    val caption: TextStyle,
    val button: TextStyle,
    val subtitle2: TextStyle = subtitle,
    val body2: TextStyle = bodySmall,
    val link: TextStyle = body,
    val overline: TextStyle = smallLabel,
    val listTitle: TextStyle = title,
    val sectionTitle: TextStyle = titleMedium,
    val sectionHeader: TextStyle = titleMedium,
    val sheetTitle: TextStyle = title,
    val groupTitle: TextStyle = title,
    val itemLabel: TextStyle = label,
    val tagLabel: TextStyle = smallLabel,
    val playerTitle: TextStyle = titleMedium,
    val songMediumTitle: TextStyle = title,
    val stateDescription: TextStyle = caption,
    val mediumItalic: TextStyle = body,
)

/** The design text styles, built from the app's type scale (Outfit font). */
val rfTypography: RfTypography
    /**
     * Builds a new RfTypography from the app's styles on every read; nothing is cached.
     */
    @Composable
    get() = designTypography(appTypography)

/**
 * Unset aliases resolve from the values passed here: listTitle, sheetTitle, groupTitle and
 * songMediumTitle become title3; sectionTitle, sectionHeader and playerTitle become title2;
 * stateDescription becomes subtitle3, tagLabel label3 and itemLabel label2. body2 and link are
 * overridden, taking body2 and label2 instead of bodySmall and body.
 */
private fun designTypography(styles: RfTypographyStyles): RfTypography =
    styles.let {
        // title and titleSmall both map to title3, and body, bodyMedium and bodyText all map to
        // paragraph2.
        RfTypography(
            title = it.title3,
            titleSmall = it.title3,
            titleMedium = it.title2,
            titleLarge = it.title1,
            subtitle = it.subtitle2,
            body = it.paragraph2,
            bodySmall = it.paragraph3,
            bodyMedium = it.paragraph2,
            bodyLarge = it.paragraph1,
            bodyBold = it.body1,
            bodyText = it.paragraph2,
            label = it.label2,
            smallLabel = it.label3,
            caption = it.subtitle3,
            button = it.button2,
            body2 = it.body2,
            link = it.label2,
            overline = it.label3,
            mediumItalic = it.label2.copy(fontStyle = FontStyle.Italic),
        )
    }

/** Without a provider (outside RfThemedContent) the same styles in the default font are read. */
val RADIO_FRANCE_TYPOGRAPHY: ProvidableCompositionLocal<RfTypography> =
    staticCompositionLocalOf { designTypography(RfTypographyStyles(FontFamily.Default)) }

/** The text styles in force: MaterialTheme.rfTypography.title... */
val MaterialTheme.rfTypography: RfTypography
    /**
     * Returns the nearest provided styles, or the default-font ones outside any provider.
     */
    @Composable
    @ReadOnlyComposable
    get() = RADIO_FRANCE_TYPOGRAPHY.current

/** Same value as [MaterialTheme.rfTypography], under the name some callers use. */
val MaterialTheme.talviRenTypography: RfTypography
    @Composable
    @ReadOnlyComposable
    get() = RADIO_FRANCE_TYPOGRAPHY.current

/**
 * Renamed on the JVM because the rfTypography getter compiles to getRfTypography with the same
 * MaterialTheme parameter; the top-level getRfTypography below is renamed for the same reason,
 * against the top-level rfTypography getter.
 */
@Composable
@ReadOnlyComposable
@JvmName("rfTypographyOf")
fun MaterialTheme.getRfTypography(): RfTypography = RADIO_FRANCE_TYPOGRAPHY.current

/**
 * Renamed on the JVM so it does not clash with the talviRenTypography getter.
 */
@Composable
@ReadOnlyComposable
@JvmName("talviRenTypographyOf")
fun MaterialTheme.getTalviRenTypography(): RfTypography = RADIO_FRANCE_TYPOGRAPHY.current

/** Same value as [MaterialTheme.rfTypography], for the menus. */
@Composable
@ReadOnlyComposable
fun MaterialTheme.getMenuTypography(): RfTypography = RADIO_FRANCE_TYPOGRAPHY.current

/** The design text styles in the default font, for code outside composition. */
@JvmName("defaultRfTypography")
fun getRfTypography(): RfTypography = designTypography(RfTypographyStyles(FontFamily.Default))

/** The Material type scale RfThemedContent gives MaterialTheme. */
@Composable
fun talviRenMaterialTypography(): Typography = getMaterialTypography()
