package com.soltebex.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * SDK configuration parameters to initialize a mediated adapter.
 *
 * @property name  SDK name to be initialized.
 * @property params key and initialisation value pairs of the mandatory configuration to initialize the ad SDK.
 */
@Serializable
data class AdapterInitConfig(
    val name: String,
    val params: JsonObject
)
