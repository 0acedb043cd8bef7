/*
 * Names the three onboarding screens, with the catalog declared first.
 */
package com.talviren.domain.onboarding.model;

public enum OnboardingScreen {
    Catalog,
    Notifications,
    IgnoreBatteryOptimization,
}
