/*
 * Builds the app's Outfit font family from four weights. Each font is a composable getter that
 * calls font with a family name, a resource name, a weight and a style. These properties have no
 * backing field, so font runs again on every access during composition.
 */
@file:JvmName("TypographyKt")

package app.theme.typography

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * All four Outfit weights are combined into one family so text styles can pick weight without
 * naming files.
 */
@Composable
private fun createFontFamily(): FontFamily =
    FontFamily(outFitMedium, outFitBold, outFitSemiBold, outFitLight)

/**
 * Each getter pairs one resource name with its FontWeight; a mismatch here would make text of that
 * weight render with the wrong file.
 */
private val outFitBold: Font
    @Composable get() = font("outfit", "outfit_bold", FontWeight.Bold, FontStyle.Normal)

private val outFitLight: Font
    @Composable get() = font("outfit", "outfit_light", FontWeight.Light, FontStyle.Normal)

private val outFitMedium: Font
    @Composable get() = font("outfit", "outfit_medium", FontWeight.Medium, FontStyle.Normal)

private val outFitSemiBold: Font
    @Composable get() = font("outfit", "outfit_semibold", FontWeight.SemiBold, FontStyle.Normal)

/**
 * Public entry point; builds a fresh family through createFontFamily each time it is called
 * from composition.
 */
@Composable
fun getRfFontFamily(): FontFamily = createFontFamily()
