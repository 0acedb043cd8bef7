/*
 * Event that carries a list of CategoryDto values over the event bus.
 */
package com.talviren.echoes.core.domain.category.event

import com.talviren.echoes.core.domain.category.model.CategoryDto

class GetExploreCategoriesSucceedEvent(val categories: List<CategoryDto>)
