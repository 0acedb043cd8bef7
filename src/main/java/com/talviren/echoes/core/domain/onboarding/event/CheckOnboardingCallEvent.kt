package com.talviren.echoes.core.domain.onboarding.event

/*
* Call trigger
*/
class CheckOnboardingCallEvent
