/*
 * Holds a manifestation's id, duration and optional url, and its Mapper copies those three fields
 * one-to-one from a Manifestation.
 */
package com.talviren.echoes.core.domain.manifestation.model

import com.talviren.android.cruiserapi.model.Manifestation

data class ManifestationDto(
    val id: String,
    val duration: Int,
    val url: String?
) {
    class Mapper {
        fun fromEntity(entity: Manifestation) = ManifestationDto(entity.id, entity.duration, entity.url)
    }
}
