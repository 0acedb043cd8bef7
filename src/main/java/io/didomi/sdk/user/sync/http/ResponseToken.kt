/*
 * Token wrapper in a sync response, whose consents field is null when the key is absent.
 */
package io.didomi.sdk.user.sync.http

import com.google.gson.annotations.SerializedName

internal data class ResponseToken(
    @SerializedName("consents")
    val consents: ResponseConsents?
)
