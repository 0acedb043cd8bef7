/*
 * Formats with US symbols, so the decimal separator is always a dot, and keeps at most two
 * decimals.
 */
package com.talviren.mapi

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Value of the X-Device-Scale header: the screen density, e.g. 2.5 gives "2.5", 3.0 gives "3". */
object DeviceScale {
    fun scale(devicePixelRatio: Float): String =
        DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(devicePixelRatio)
}
