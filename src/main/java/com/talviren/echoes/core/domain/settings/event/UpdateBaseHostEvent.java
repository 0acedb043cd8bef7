/*
 * Carries the host string that UpdateBaseHostUseCase posts on the event bus.
 */
package com.talviren.echoes.core.domain.settings.event;

public class UpdateBaseHostEvent {

	public String host = null;

	public UpdateBaseHostEvent( String host ) {
		this.host = host;
	}

} // end class
