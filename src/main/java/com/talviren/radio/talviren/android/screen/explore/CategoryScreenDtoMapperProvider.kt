/*
 * Supplies CategoryScreenDto mappers as a plain function-type object.
 */
package com.talviren.radio.talviren.android.screen.explore

import com.talviren.radio.talviren.android.screen.explore.data.dto.CategoryScreenDto

/**
 * Provider related to [CategoryScreenDto].
 */
internal object CategoryScreenDtoMapperProvider : () -> CategoryScreenDto.Mapper {
    /**
     * Each call builds a new Mapper, and none is cached.
     */
    override fun invoke(): CategoryScreenDto.Mapper = CategoryScreenDto.Mapper()
}
