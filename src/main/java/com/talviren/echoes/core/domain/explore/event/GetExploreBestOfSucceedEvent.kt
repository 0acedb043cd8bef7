package com.talviren.echoes.core.domain.explore.event

import com.talviren.echoes.core.domain.explore.model.ExploreBestOfCategoryDto

/**
 * Event to be posted as a result from [GetExploreBestOfCallEvent] when it's successful.
 *
 * @param[bestOfCategories] List of ExploreBestOfCategoryDto of the result.
 */
class GetExploreBestOfSucceedEvent(val bestOfCategories: List<ExploreBestOfCategoryDto>)
