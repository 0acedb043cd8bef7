package io.didomi.sdk.models

import unnamed.spc

/**
 * Both fields are nullable, so missing JSON keys parse without error.
 */
data class DeviceStorageSdk(
    @spc("name") val name: String?,
    @spc("use") val use: String?
)
