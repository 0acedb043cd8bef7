// Stand-in for the Didomi SDK's sync settings of the app configuration (io.didomi.sdk.config.app.SyncConfiguration).
package io.didomi.sdk.config.app

import com.google.gson.annotations.SerializedName

data class SyncConfiguration(
    @SerializedName("enabled")
    val enabled: Boolean = false
)
