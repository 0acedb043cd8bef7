/*
 * Names two ad-rule steps: initializing ads and trying to show an ad.
 */
package com.talviren.radio.talviren.android.screen.launch.model

enum class AdRulesStatus {
    INITIALIZE_ADS,
    TRY_SHOW_AD
}
