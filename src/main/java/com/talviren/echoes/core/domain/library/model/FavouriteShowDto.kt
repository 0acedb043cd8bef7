package com.talviren.echoes.core.domain.library.model

import com.talviren.echoes.core.data.echoes.favouriteshow.entity.FavouriteShow
import com.talviren.echoes.core.data.echoes.station.enums.RefStation
import com.talviren.echoes.core.domain.exception.DomainException
import com.talviren.echoes.core.utils.Log

/**
 * A Favourite podcast at display stage.
 */
data class FavouriteShowDto(
    val showId: String,
    val showTitle: String,
    val showTheme: String?,
    val artId: String?,
    val isLastItem: Boolean,
    val refStation: RefStation,
) {

    /**
     * Converts stored favourite shows into display items, dropping those that cannot be mapped.
     */
    class Mapper {

        /**
         * Empty input gives an empty list; the result may be shorter than the input.
         */
        fun fromEntities(entities: List<FavouriteShow>): List<FavouriteShowDto> {
            val result = mutableListOf<FavouriteShowDto>()
            // isLastItem follows the entity's position in the input, so when the final entity is
            // skipped no returned item is marked last.
            entities.forEachIndexed { index, entity ->
                try {
                    result.add(
                        fromEntity(
                            entity = entity,
                            isLastItem = index >= entities.size - 1,
                        )
                    )
                } catch (exception: DomainException) {
                    // One bad entity is logged and skipped instead of failing the whole list.
                    Log.w(LOG_TAG, "Had to skip item during list mapping.", exception)
                }
            }
            return result
        }

        /**
         * Throws DomainException when stationName is null, so fromEntities can skip it.
         */
        private fun fromEntity(entity: FavouriteShow, isLastItem: Boolean) = FavouriteShowDto(
            showId = entity.id,
            showTitle = entity.title,
            showTheme = entity.category,
            artId = entity.artId,
            isLastItem = isLastItem,
            refStation = entity.stationName?.let { stationName ->
                RefStation.valueOf(
                    stationName
                )
            }
                ?: throw DomainException("FavouriteShow with null stationName cannot be mapped to FavouriteShowDto: $entity")
        )

        companion object {
            private val LOG_TAG = Mapper::class.java.simpleName
        }
    }
}
