package com.talviren.echoes.core.domain.explore.event

/**
 * Event to be posted to execute GetExploreDataIfNeededUseCase.
 */
class GetExploreDataIfNeededCallEvent
