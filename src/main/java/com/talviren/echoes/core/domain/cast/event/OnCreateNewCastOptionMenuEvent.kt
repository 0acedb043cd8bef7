/*
 * A fieldless event; OnCreateNewCastOptionMenuEventUseCase posts a new instance on each exec call.
 */
package com.talviren.echoes.core.domain.cast.event

class OnCreateNewCastOptionMenuEvent
