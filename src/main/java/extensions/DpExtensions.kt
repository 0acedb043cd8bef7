package extensions

import android.content.res.Resources
import kotlin.math.roundToInt

/** This many dp in pixels, at the screen density. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
