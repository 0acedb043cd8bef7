/*
 * Holds one "metrics" API event; type and timestamp default to "metrics" and the current
 * IdGenerator time, set when the object is built.
 */
package io.didomi.sdk.apiEvents

import io.didomi.sdk.ApiEvent
import io.didomi.sdk.IdGenerator
import io.didomi.sdk.ParameterMap
import kotlin.jvm.Transient

data class MetricsApiEvent(
    override val type: String = "metrics",
    override val timestamp: String = IdGenerator.currentTimestamp().toString(),
    override val rate: Float,
    @Transient override val uuidSampleChars: Int = 5,
    override val user: User,
    override val source: Source,
    override val parameters: ParameterMap?
) : ApiEvent
