/*
 * Distinguishes a standard audio session from two kinds of car session.
 */
package com.talviren.domain.player.enums;

public enum AudioSessionType {
    STANDARD,
    CAR_APP_AUTO,
    CAR_AUTOMOTIVE,
}
