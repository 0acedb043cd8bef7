/*
 * Exposes one process-wide object that asks the Didomi SDK whether the consent question is already
 * settled.
 */
package com.talviren.rgpd.data

import android.content.Context
import io.didomi.sdk.Didomi

/**
 * The user's RGPD consent state, as kept by the Didomi consent SDK.
 */
class RfRgpd private constructor() {

    /** True once the user has answered the consent notice (Didomi ready and nothing left to collect). */
    fun userAlreadyValidateDefaultRgpd(): Boolean {
        val didomi = Didomi.getInstance()
        // Before Didomi is ready the collection check is not consulted and the result is false.
        return didomi.isReady && !didomi.shouldUserStatusBeCollected()
    }

    companion object {
        private val instance by lazy { RfRgpd() }

        /**
         * The context is unused; every call returns the same lazily built instance.
         */
        @JvmStatic
        fun with(context: Context): RfRgpd = instance
    }
}
