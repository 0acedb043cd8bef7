package com.talviren.radio.talviren.android.screen.explore

import com.talviren.radio.talviren.android.screen.explore.data.dto.CategoryScreenDto

/**
 * Provider related to [CategoryScreenDto].
 */
internal object ExploreViewModelCategoryScreenDtoMapperClosure2 : () -> CategoryScreenDto.Mapper {
    /**
     * Provider function; every invocation builds a fresh, separate mapper.
     */
    override fun invoke(): CategoryScreenDto.Mapper = CategoryScreenDto.Mapper()
}
