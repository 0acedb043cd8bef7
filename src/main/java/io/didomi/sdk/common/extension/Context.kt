/*
 * Reads the system animator duration scale so callers can match animation lengths to the user's
 * setting.
 */
package io.didomi.sdk.common.extension

import android.content.Context
import android.os.Build
import android.provider.Settings

internal fun Context.animationScale(): Float {
    // Below API 17 the setting is not read, so 1f (unscaled) is returned.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
    } else {
        1f
    }
}
