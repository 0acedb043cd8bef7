/*
 * Fetches the shared Cast context asynchronously and, once it resolves, builds a CastService from
 * that context and its session manager, then passes the service to a callback. If the lookup
 * fails, the error is logged and a separate failure callback runs.
 */
package com.talviren.player.di

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.tasks.Task
import com.talviren.player.cast.CastService
import com.talviren.player.logger.LogHelper
import com.talviren.player.logger.Logger
import java.util.concurrent.Executors

object CastProvider {
    private val TAG: String = LogHelper.makeLogTag(CastProvider::class.java)

    internal fun castContext(
        logger: Logger?,
        context: Context,
        onSuccess: (CastContext) -> Unit,
        onFailure: () -> Unit
    ): Task<CastContext> {
        // Each call creates a new single-thread executor for loading the context; listeners added
        // without an executor run on the main thread.
        return CastContext.getSharedInstance(context, Executors.newSingleThreadExecutor())
            .addOnSuccessListener { onSuccess(it) }
            .addOnFailureListener {
                // The logger is nullable here, so a failure may go unlogged, but onFailure still
                // runs.
                logger?.e(TAG, "Cast context couldn't be retrieved", it)
                onFailure()
            }
    }

    internal fun castSessionManager(context: CastContext): SessionManager {
        return context.sessionManager
    }

    private fun castService(logger: Logger, context: CastContext, manager: SessionManager): CastService {
        return CastService.getInstance(logger, context, manager)
    }

    fun provideCastService(
        logger: Logger,
        context: Context,
        onCastService: (CastService) -> Unit,
        onFailure: () -> Unit
    ): Task<CastContext> {
        // Returning the Task also lets callers observe the context lookup directly.
        return castContext(logger, context, { castContext ->
            val castService = castService(logger, castContext, castSessionManager(castContext))
            onCastService(castService)
        }, onFailure)
    }
}
