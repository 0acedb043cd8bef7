package com.talviren.echoes.core.domain.explore.event

/**
 * Event to be posted when the local data is used and no request is needed. Caller needs to
 * use GetExploreDataIfNeeded method.
 */
class GetExploreNoNewDataEvent
