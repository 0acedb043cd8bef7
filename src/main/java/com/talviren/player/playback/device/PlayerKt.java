/*
 * Empty final holder class that declares no fields or methods.
 */
package com.talviren.player.playback.device;

public final class PlayerKt {
}
