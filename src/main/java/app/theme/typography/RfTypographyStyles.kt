/*
 * Builds a fixed set of text styles over one font family. Each named style is created once, at
 * construction, by createStyle, which combines a weight, font size and line height with the family
 * passed in. Within each group, size falls as the number rises.
 */
package app.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontWeight.Companion.Bold
import androidx.compose.ui.text.font.FontWeight.Companion.Light
import androidx.compose.ui.text.font.FontWeight.Companion.Medium
import androidx.compose.ui.text.font.FontWeight.Companion.SemiBold
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The constructor is internal, so instances come from this module, such as the rfTypography
 * getter.
 */
class RfTypographyStyles internal constructor(
    private val fontFamily: FontFamily,
) {

  val headline1: TextStyle = createStyle(Bold, 32.sp, 36.sp)
  val headline2: TextStyle = createStyle(Bold, 28.sp, 32.sp)
  val headline3: TextStyle = createStyle(Bold, 24.sp, 28.sp)

  val title1: TextStyle = createStyle(SemiBold, 20.sp, 24.sp)
  val title2: TextStyle = createStyle(SemiBold, 18.sp, 22.sp)
  val title3: TextStyle = createStyle(SemiBold, 16.sp, 18.sp)

  val body1: TextStyle = createStyle(SemiBold, 14.sp, 16.sp)
  val body2: TextStyle = createStyle(SemiBold, 12.sp, 14.sp)

  val label1: TextStyle = createStyle(Medium, 16.sp, 18.sp)
  val label2: TextStyle = createStyle(Medium, 14.sp, 16.sp)
  val label3: TextStyle = createStyle(Medium, 12.sp, 14.sp)

  /**
   * Subtitles and paragraphs share Light weight and sizes; line height differs at 16sp (24 vs 22)
   * and 12sp (16 vs 18) but is 20sp for both at 14sp.
   */
  val subtitle1: TextStyle = createStyle(Light, 16.sp, 24.sp)
  val subtitle2: TextStyle = createStyle(Light, 14.sp, 20.sp)
  val subtitle3: TextStyle = createStyle(Light, 12.sp, 16.sp)

  val paragraph1: TextStyle = createStyle(Light, 16.sp, 22.sp)
  val paragraph2 = createStyle(Light, 14.sp, 20.sp)
  val paragraph3 = createStyle(Light, 12.sp, 18.sp)

  /**
   * Buttons match label weight and sizes with taller lines, e.g. 16sp on 22sp rather than 18sp.
   */
  val button1: TextStyle = createStyle(Medium, 16.sp, 22.sp)
  val button2: TextStyle = createStyle(Medium, 14.sp, 20.sp)
  val button3: TextStyle = createStyle(Medium, 12.sp, 18.sp)

  /**
   * Calling this from property initializers works because fontFamily, a constructor property, is
   * assigned before them.
   */
  private fun createStyle(
      weight: FontWeight,
      fontSize: TextUnit,
      lineHeight: TextUnit
  ) =
      TextStyle(
          fontSize = fontSize,
          lineHeight = lineHeight,
          fontWeight = weight,
          fontFamily = fontFamily,
      )
}
