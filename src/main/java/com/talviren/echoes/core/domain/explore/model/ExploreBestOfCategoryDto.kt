package com.talviren.echoes.core.domain.explore.model

import com.talviren.echoes.core.domain.category.model.CategoryDto
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto

/**
 * Data class for a best of category and its diffusions.
 *
 * @param[category] the CategoryDto of the category.
 * @param[diffusions] the list of DiffusionDto diffusions of the category.
 */
data class ExploreBestOfCategoryDto(
    val category: CategoryDto,
    val diffusions: List<DiffusionDto>
)
