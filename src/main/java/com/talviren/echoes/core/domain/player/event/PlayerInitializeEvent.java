/*
 * Marker event with no fields; PlayerInitializeUseCase.exec posts a new one on each call.
 */
package com.talviren.echoes.core.domain.player.event;

public class PlayerInitializeEvent {
    public PlayerInitializeEvent() { }
}
