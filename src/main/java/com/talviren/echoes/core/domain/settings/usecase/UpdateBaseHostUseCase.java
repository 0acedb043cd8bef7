/*
 * Posts an UpdateBaseHostEvent carrying the given host through the event bus held by
 * AbstractUseCase, so subscribers can react to a new base host.
 */
package com.talviren.echoes.core.domain.settings.usecase;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.settings.event.UpdateBaseHostEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class UpdateBaseHostUseCase extends AbstractUseCase {

	@Inject
	public UpdateBaseHostUseCase(EventBus eventBus) {
		super(eventBus);
	}


	/*---------------------------------------------------------------------------------------------------
	 * Public functions
	 *---------------------------------------------------------------------------------------------------*/
	public void exec( String host ) {
		// The host is passed on exactly as given, with no check for null or empty.
		post(new UpdateBaseHostEvent(host));
	}

} // end class
