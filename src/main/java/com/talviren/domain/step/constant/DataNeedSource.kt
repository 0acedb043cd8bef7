/*
 * Identifies which consumer registers or clears a station data need.
 */
package com.talviren.domain.step.constant

enum class DataNeedSource {
    PLAYER,
    SCREEN_HOME,
    SCREEN_STATION,
}
