/*
 * Tracking event for skipping onboarding, with the page number the skip happened on.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackOnboardingSkipClickEvent(val pageNumber: Int)
