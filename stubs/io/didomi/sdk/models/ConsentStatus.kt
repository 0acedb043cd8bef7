// Stand-in for the Didomi SDK's enabled / disabled id lists of one sync section
// (io.didomi.sdk.models.ConsentStatus), written and read by Gson.
package io.didomi.sdk.models

import com.google.gson.annotations.SerializedName

data class ConsentStatus(
    @SerializedName("enabled")
    val enabled: Set<String>? = null,
    @SerializedName("disabled")
    val disabled: Set<String>? = null
)
