// Stand-in for the Didomi SDK's device / SDK facts (io.didomi.sdk.ContextHelper).
package io.didomi.sdk

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

class ContextHelper(
    private val context: Context,
    private val parameters: DidomiInitializeParameters
) {
    fun isAndroidTV(): Boolean =
        (context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager)?.currentModeType ==
            Configuration.UI_MODE_TYPE_TELEVISION

    /**
     * This is a fixed value here; the real SDK reports the version of its own build.
     */
    fun getSdkVersionName(): String = SDK_VERSION_NAME

    /** The app's drawable of that name, 0 when there is none. */
    fun getDrawableResourceId(name: String): Int = context.resources.getIdentifier(name, "drawable", context.packageName)

    private companion object {
        const val SDK_VERSION_NAME = "1.0.0"
    }
}
