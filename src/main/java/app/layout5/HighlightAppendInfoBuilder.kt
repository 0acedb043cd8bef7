/*
 * Produces the append state of a highlight: Idle, Loading or Error, or NotAppendable when there is
 * no request. fromInfo seeds id, request and retry count from an existing status. buildLoading or
 * buildError then move it to the next state; both require id and request and throw otherwise.
 */
package app.layout5

import app.builder.HighlightRequest
import fr.talviren.domain.models.Appendable
import fr.talviren.domain.models.Appendable.AppendStatus
import fr.talviren.domain.models.Appendable.AppendStatus.Error as ErrorStatus
import fr.talviren.domain.models.Appendable.AppendStatus.Idle as IdleStatus
import fr.talviren.domain.models.Appendable.AppendStatus.Loading as LoadingStatus

class HighlightAppendInfoBuilder {
    private var id: String? = null
    private var request: HighlightRequest? = null
    private var retryCount: Int = 0

    fun build(): Appendable {
        val id = requireNotNull(id) { "HighlightAppendInfoBuilder build id must not be null" }

        return createAppendInfo(id, request)
    }

    // With a request the highlight can load more and starts idle; without one it cannot append.
    private fun createAppendInfo(id: String, request: HighlightRequest?): Appendable =
        request?.let { IdleStatus(it, id, retryCount) } ?: Appendable.NotAppendable

    /**
     * Keeps the given idle status but replaces its retry count, so buildError(e, idle, 3) yields
     * an Error whose retry has retryCount 3 whatever idle held.
     */
    fun buildError(
        error: Throwable,
        retry: IdleStatus,
        retryCount: Int,
    ): ErrorStatus {
        return ErrorStatus(
            request = requireNotNull(request) { "HighlightAppendInfoBuilder buildError request must not be null" },
            id = requireNotNull(id) { "HighlightAppendInfoBuilder buildError id must not be null" },
            error = error,
            retry = retry.copy(retryCount = retryCount),
        )
    }

    /**
     * isRetry is true only after fromInfo has read an Idle status with a positive count, for
     * example 2.
     */
    fun buildLoading(): LoadingStatus {
        return LoadingStatus(
            request = requireNotNull(request) { "HighlightAppendInfoBuilder buildLoading request must not be null" },
            id = requireNotNull(id) { "HighlightAppendInfoBuilder buildLoading id must not be null" },
            isRetry = retryCount > 0,
        )
    }

    fun fromInfo(info: Appendable): HighlightAppendInfoBuilder = apply {
        if (info is AppendStatus) {
            request = info.request
            id = info.id
            // Loading and Error statuses reset the count to 0, and an info that is not an
            // AppendStatus leaves all fields untouched.
            retryCount = (info as? IdleStatus)?.retryCount ?: 0
        }
    }

    fun setId(value: Any?, block: (Any?) -> Any?) {
        // The cast sits inside runCatching, so a throwing block, a null or a non-String result
        // leaves id unchanged.
        runCatching {
            block(value) as String
        }.onSuccess {
            id = it
        }
    }

    fun setRequest(value: Any?, block: (Any?) -> Any?) {
        runCatching {
            block(value) as HighlightRequest
        }.onSuccess {
            request = it
        }
    }
}
