/*
 * Data-free event that GetExploreCategoriesUseCase.exec posts on the EventBus as a request.
 */
package com.talviren.echoes.core.domain.category.event

class GetExploreCategoriesCallEvent
