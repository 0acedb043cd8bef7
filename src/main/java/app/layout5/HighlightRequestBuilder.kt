/*
 * Gathers optional settings and turns them into either a local or a remote HighlightRequest for a
 * given id. Setters return the builder so calls can be chained, and most of them keep the previous
 * value when given null or a failing transform. build produces the Local variant and buildItem the
 * Remote one. Both resolve the source model against the id through resolveModel.
 */
package app.layout5

import app.builder.HighlightRequest
import app.builder.HighlightSource
import fr.talviren.domain.models.Parameters
import kotlinx.datetime.Instant

class HighlightRequestBuilder {
    private var sourceModel: Parameters? = null
    private var label: String? = null
    private var flagged: Boolean = false
    /**
     * Starts as Instant.DISTANT_FUTURE, so a remote request built without setConfig carries that
     * far-future instant.
     */
    private var config: Instant = Instant.DISTANT_FUTURE

    fun build(
        id: String,
        source: HighlightSource,
        limit: Int? = null,
    ): HighlightRequest.Local {
        val resolvedModel = resolveModel(sourceModel, id)

        // A null limit becomes Int.MAX_VALUE, meaning uncapped. Without a source model, one is
        // derived from the id.
        return HighlightRequest.Local(source, limit ?: Int.MAX_VALUE, resolvedModel, true)
    }

    fun buildItem(id: String): HighlightRequest.Remote {
        val resolvedModel = resolveModel(sourceModel, id)
        // Unlike build, the remote request carries config, label and flag, and takes neither a
        // source nor a limit.
        return HighlightRequest.Remote(id, resolvedModel, config, label, flagged)
    }

    fun setFlagged(
        isFlagged: Boolean?,
    ): HighlightRequestBuilder =
        apply {
            // Null leaves the current flag, which starts as false.
            if (isFlagged != null) {
                flagged = isFlagged
            }
        }

    fun <T> setSourceModel(
        sourceModel: T?,
        block: (T) -> Parameters?,
    ): HighlightRequestBuilder {
        // A null input, a null block result or a throwing block all keep the previously set model.
        val config: Result<Parameters> = runCatching {
            requireNotNull(sourceModel?.let(block)) { "Required value was null." }
        }

        config.onSuccess { model ->
            this.sourceModel = model
        }

        return this
    }

    fun setLabel(value: String?): HighlightRequestBuilder {
        // Unlike the other setters, a null here is stored and clears any earlier label.
        label = value
        return this
    }

    fun <T> setConfig(
        value: T?,
        block: (T) -> Instant?,
    ): HighlightRequestBuilder {
        // A null or failed result keeps the current config, which starts from the companion
        // default.
        val config: Result<Instant> = runCatching {
            requireNotNull(value?.let(block)) { "Required value was null." }
        }
        config.onSuccess { data ->
            this.config = data
        }
        return this
    }
}
