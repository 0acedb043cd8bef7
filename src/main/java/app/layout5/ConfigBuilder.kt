/*
 * Collects optional values for an Analytics object and builds it with the Simple type. Each setter
 * that takes a transform runs it inside runCatching, so a throwing transform, a null result or a
 * value of the wrong type leaves the earlier value in place, while setExtras stores its map as
 * given.
 */
package app.layout5

import app.builder.AdjustHit
import app.builder.Analytics
import app.builder.Batch
import app.builder.Builder

class ConfigBuilder {

    private var stateHandler: Batch? = null

    private var configuration: AdjustHit? = null

    private var extras: Map<String, Any?> = emptyMap()

    fun setStateHandler(value: Any?, transform: (Any?) -> Any?) {
        runCatching { requireNotNull(transform(value)) as Batch }
            .onSuccess { stateHandler = it }
    }

    fun setConfiguration(value: Any?, transform: (Any?) -> Any?) {
        runCatching { requireNotNull(transform(value)) as AdjustHit }
            .onSuccess { configuration = it }
    }

    fun setExtras(kirby: Map<String, Any?>) {
        this.extras = kirby
    }

    fun build(): Analytics {
        return Analytics(
            type = Builder.Simple,
            kirby = extras,
            batch = stateHandler,
            adjust = configuration,
        )
    }
}
