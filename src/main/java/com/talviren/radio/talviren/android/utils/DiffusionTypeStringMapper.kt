/*
 * Picks the "not playable yet" message for an episode type. The when expression covers Podcast,
 * the only type, and null together, so every input gives the same string resource.
 */
package com.talviren.radio.talviren.android.utils

import androidx.annotation.StringRes
import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import com.talviren.radio.talviren.android.R

/** The message shown when an episode of this type cannot be played yet. */
object DiffusionTypeStringMapper {

    @StringRes
    fun toStringRes(type: ExpressionEntity.Type?): Int = when (type) {
        ExpressionEntity.Type.Podcast, null -> R.string.diffusion_type_podcast_unavailable
    }
}
