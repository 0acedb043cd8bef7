/*
 * Two audio session kinds, standard and car, carried by AudioSessionTypeChangedEvent.
 */
package com.talviren.echoes.core.domain.player.enums;

public enum AudioSessionType {
    STANDARD, CAR
}
