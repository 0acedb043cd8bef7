// Stand-in for the Didomi SDK's API event shape (io.didomi.sdk.ApiEvent), which the in-tree
// apiEvents/MetricsApiEvent implements.
package io.didomi.sdk

import io.didomi.sdk.apiEvents.Source
import io.didomi.sdk.apiEvents.User

interface ApiEvent {
    val type: String
    val timestamp: String
    val rate: Float
    val uuidSampleChars: Int
    val user: User
    val source: Source
    val parameters: ParameterMap?
}
