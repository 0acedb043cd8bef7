package com.talviren.echoes.core.domain.onboarding.event

/*
* Used when the onboarding check is finished
*/
class CheckOnboardingResultEvent(
    val needToShowOnboarding: Boolean
)
