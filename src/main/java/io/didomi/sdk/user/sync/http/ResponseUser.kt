/*
 * User wrapper in a sync response, holding a token that may be absent.
 */
package io.didomi.sdk.user.sync.http

import com.google.gson.annotations.SerializedName

internal data class ResponseUser(
    @SerializedName("token")
    val token: ResponseToken?
)
