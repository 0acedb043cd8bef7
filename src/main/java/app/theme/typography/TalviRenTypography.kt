package app.theme.typography

import T.O0_2
import androidx.compose.runtime.Composable

/**
 * Gives the same styles as rfTypography; the receiver is not read.
 */
internal val O0_2.rfFontStyle: RfTypographyStyles
  @Composable get() = rfTypography

internal val rfTypography: RfTypographyStyles
  @Composable
  get() =
      RfTypographyStyles(
          fontFamily = getRfFontFamily(),
      )
