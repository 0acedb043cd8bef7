/*
 * Tracking event that pairs a category id with the ViewScreen it was shown on.
 */
package com.talviren.echoes.core.domain.analytic.event

import com.talviren.echoes.core.domain.analytic.enums.ViewScreen

class TrackCategoryEvent(
    val categoryId: Int,
    val viewScreen: ViewScreen
)
