/*
 * Builds a CastService from the shared CastContext of the given Context, and hands that same cast
 * context to CastProvider to get the session manager.
 */
package com.talviren.player.di

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.talviren.player.cast.CastService
import com.talviren.player.logger.Logger

object CastInjector {

    fun provideCastService(logger: Logger, context: Context): CastService {
        // The shared instance is fetched once and reused for both arguments below.
        val castContext = CastContext.getSharedInstance(context)
        return CastService.getInstance(
            logger = logger,
            castContext = castContext,
            castSessionManager = CastProvider.castSessionManager(castContext),
        )
    }
}
