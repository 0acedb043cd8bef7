/*
 * Names the two launch rule types, RGPD and RATING.
 */
package com.talviren.radio.talviren.android.screen.launch.model

enum class LaunchRulesType {
    RGPD,
    RATING
}
