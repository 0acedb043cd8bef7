/*
 * Data-free tracking event for showing the onboarding screen.
 */
package com.talviren.echoes.core.domain.analytic.event

class TrackOnboardingScreenEvent
