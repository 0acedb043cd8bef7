/*
 * Exposes the typography styles as composable properties, one reachable from MaterialTheme.
 */
package app.theme.typography

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal val MaterialTheme.rfFontStyle: RfTypographyStyles
  @Composable get() = rfTypography

/**
 * Each read builds a new RfTypographyStyles from getRfFontFamily.
 */
internal val rfTypography: RfTypographyStyles
  @Composable
  get() =
      RfTypographyStyles(
          fontFamily = getRfFontFamily(),
      )
