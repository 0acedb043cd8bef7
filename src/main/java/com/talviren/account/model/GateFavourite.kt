/*
 * Converts favourites to and from a gate form whose fields are all nullable. The nested mapper
 * sets the gate's source event from a separately passed brand. On the way back it fills missing
 * values with empty strings, zero or false, but a missing brand throws.
 */
package com.talviren.account.model

import com.talviren.account.domain.exception.AccountBrandException
import com.talviren.account.domain.model.RfAccountBrand
import com.talviren.account.domain.model.toGateValue

/**
 * Model for mappings between the account's gate and our implementation.
 * The model to use outside of these mappings is [Favourite]
 */
data class GateFavourite(
    val model: String?,
    val modelId: String?,
    val brand: String?,
    val sourceEvent: String?,
    val eventAt: Long?,
    val isActive: Boolean?,
    val title: String? = null,
    val visual: String? = null,
) {
    internal class Mapper {
        /**
         * Copies fields one to one, with brandId going into brand; sourceEvent comes only from the
         * brand argument, never from the favourite.
         */
        fun from(favourite: Favourite, brand: RfAccountBrand): GateFavourite {
            return GateFavourite(
                model = favourite.model,
                modelId = favourite.modelId,
                brand = favourite.brandId,
                sourceEvent = brand.toGateValue(),
                eventAt = favourite.eventAt,
                isActive = favourite.isActive,
                title = favourite.title,
                visual = favourite.visual
            )
        }

        /**
         * sourceEvent is dropped; a null brand raises AccountBrandException instead of a default,
         * so callers must be ready to catch it.
         */
        fun toFavourite(gateFavourite: GateFavourite): Favourite {
            return Favourite(
                model = gateFavourite.model ?: "",
                modelId = gateFavourite.modelId ?: "",
                brandId = gateFavourite.brand
                    ?: throw AccountBrandException("Brand from gate is null"),
                eventAt = gateFavourite.eventAt ?: 0,
                isActive = gateFavourite.isActive ?: false,
                title = gateFavourite.title ?: "",
                visual = gateFavourite.visual
            )
        }
    }
}
