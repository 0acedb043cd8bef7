/*
 * Wraps adapter statuses keyed by string, with the map defaulting to empty.
 */
package com.zalnelia.bluestack.initialization

class InitializationStatus(
    val adapterStatusMap: Map<String, AdapterStatus> = mapOf()
)
