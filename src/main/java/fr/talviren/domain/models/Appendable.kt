/*
 * Describes whether a zone accepts appended content and, when it does, which stage its append
 * request is in; every AppendStatus variant carries the same request and id.
 */
package fr.talviren.domain.models

import app.builder.HighlightRequest
import app.builder.Zone

sealed interface Appendable : Zone {
    interface AppendStatus : Appendable {
        val id: String
        val request: HighlightRequest

        data class Idle(
            override val request: HighlightRequest,
            override val id: String,
            val retryCount: Int,
        ) : AppendStatus

        data class Loading(
            override val request: HighlightRequest,
            override val id: String,
            val isRetry: Boolean,
        ) : AppendStatus

        /**
         * Holds the failure together with a ready Idle state, so a retry can resume from it.
         */
        data class Error(
            override val request: HighlightRequest,
            override val id: String,
            val error: Throwable,
            val retry: Idle,
        ) : AppendStatus
    }

    data object NotAppendable : Appendable
}
