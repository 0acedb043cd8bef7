/*
 * Three audio quality levels: HD, SD, and an UNAVAILABLE value.
 */
package com.talviren.echoes.core.domain.player.enums;

public enum  PlayerAudioQuality {
    HD,
    SD,
    UNAVAILABLE
}
