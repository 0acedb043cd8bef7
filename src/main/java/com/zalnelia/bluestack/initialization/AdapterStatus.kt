/*
 * Reports one adapter's name, readiness and description, where description defaults to an empty
 * string.
 */
package com.zalnelia.bluestack.initialization

data class AdapterStatus(
    val name: String,
    val state: AdapterState,
    val description: String = ""
) {
    enum class AdapterState {
        READY,
        NOT_READY
    }
}
