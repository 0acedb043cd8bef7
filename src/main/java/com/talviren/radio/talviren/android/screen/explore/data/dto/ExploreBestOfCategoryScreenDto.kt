/*
 * Builds screen models for best-of categories by pairing each converted category with its
 * diffusions, which are converted together with the player's current diffusion id and playback
 * state. Both mappers are passed in, and the player values flow unchanged down to the diffusion
 * mapper.
 */
package com.talviren.radio.talviren.android.screen.explore.data.dto

import com.talviren.echoes.core.domain.explore.model.ExploreBestOfCategoryDto

data class ExploreBestOfCategoryScreenDto(val category: CategoryScreenDto,
                                          val diffusions: List<ExploreBestOfDiffusionScreenDto>) {
    class Mapper(private val categoryScreenDtoMapper: CategoryScreenDto.Mapper,
                 private val diffusionScreenDtoMapper: ExploreBestOfDiffusionScreenDto.Mapper) {

        /**
         * Every category gets the same player id and state; input order is kept and an empty list
         * gives an empty list.
         */
        fun fromDtos(dtos: List<ExploreBestOfCategoryDto>,
                     currentPlayerDiffusionId: String?,
                     currentPlayerPlaybackState: Int): List<ExploreBestOfCategoryScreenDto> {
            return dtos.map {
                fromDto(it, currentPlayerDiffusionId, currentPlayerPlaybackState)
            }
        }

        fun fromDto(dto: ExploreBestOfCategoryDto,
                    currentPlayerDiffusionId: String?,
                    currentPlayerPlaybackState: Int) =
                ExploreBestOfCategoryScreenDto(
                        categoryScreenDtoMapper.fromDto(dto.category),
                        diffusionScreenDtoMapper.fromDtos(dto.diffusions,
                                currentPlayerDiffusionId,
                                currentPlayerPlaybackState))
    }
}
