/*
 * Function object that returns a new ShowSearchResultDto.Mapper on each invocation, so it can be
 * passed wherever a mapper factory lambda is expected.
 */
package com.talviren.echoes.core.domain.search

import com.talviren.echoes.core.domain.search.model.ShowSearchResultDto

/**
 * Provider that builds a fresh ShowSearchResultDto.Mapper on every invoke; no instance is shared
 * between calls.
 */
internal object ShowSearchResultDtoMapperProvider : () -> ShowSearchResultDto.Mapper {
    override fun invoke(): ShowSearchResultDto.Mapper {
        return ShowSearchResultDto.Mapper()
    }
}
