@file:JvmName("MaterialTypographyKt")

package app.theme.typography

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable

/**
 * Fills the Material typography slots from the app typography; the first two slots keep the
 * Material defaults. Both displaySmall and headlineLarge take the first headline, and labelMedium
 * reuses the medium body style.
 */
@Composable
fun getMaterialTypography(): Typography = Typography(
    displaySmall = rfTypography.headline1,
    headlineLarge = rfTypography.headline1,
    headlineMedium = rfTypography.headline2,
    headlineSmall = rfTypography.headline3,
    titleLarge = rfTypography.title1,
    titleMedium = rfTypography.title2,
    titleSmall = rfTypography.title3,
    bodyLarge = rfTypography.paragraph1,
    bodyMedium = rfTypography.paragraph2,
    bodySmall = rfTypography.paragraph3,
    labelLarge = rfTypography.label1,
    labelMedium = rfTypography.paragraph2,
    labelSmall = rfTypography.label3,
)
