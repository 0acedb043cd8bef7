package app.alarm.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The Activity this context is, or wraps; null when there is none. */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
