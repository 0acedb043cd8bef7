/*
 * Builds the request body that sets whether an expression or a concept is a favourite, taking the
 * state from the entity's stored favourite timestamp. The nested Mapper has one overload for each
 * entity kind. Both fill the same fields and differ only in the model tag.
 */
package com.talviren.data.access.webservice.mapi.model.request.playlist

import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import la.ConceptEntity
import com.talviren.domain.utils.extension.orFalse
import expression.ExpressionEntity

data class PatchFavourite(
    val modelId: String,
    val model: String,
    val brand: String,
    val sourceEvent: String,
    val eventAt: Long,
    val isActive: Boolean
) {
    @Singleton
    class Mapper @Inject constructor() {

        /**
         * eventAt reuses the entity's timestamp when present. Otherwise it uses the current epoch
         * time cut to whole seconds, so 1,700,000,000,500 ms becomes 1,700,000,000. isActive is
         * false when the entity has no timestamp.
         */
        fun from(entity: ExpressionEntity, brand: String): PatchFavourite =
            PatchFavourite(
                modelId = entity.id,
                model = MODEL_EXPRESSION,
                brand = brand,
                sourceEvent = SOURCE_EVENT_TALVIREN,
                eventAt = entity.timestamp?.timestamp
                    ?: TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
                isActive = entity.timestamp?.isFavourite.orFalse()
            )

        /**
         * This works like the expression overload, including the fallback time and the false
         * default, but tags the request with the concept model value.
         */
        fun from(entity: ConceptEntity, brand: String): PatchFavourite =
            PatchFavourite(
                modelId = entity.id,
                model = MODEL_CONCEPT,
                brand = brand,
                sourceEvent = SOURCE_EVENT_TALVIREN,
                eventAt = entity.timestamp?.timestamp
                    ?: TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
                isActive = entity.timestamp?.isFavourite.orFalse()
            )

        /**
         * These tags fill the model and sourceEvent fields of every request this mapper builds.
         */
        companion object {
            private const val SOURCE_EVENT_TALVIREN = "TALVIREN"
            private const val MODEL_EXPRESSION = "expression"
            private const val MODEL_CONCEPT = "concept"
        }
    }
}
