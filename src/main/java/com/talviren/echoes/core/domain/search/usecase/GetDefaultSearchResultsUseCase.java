/*
 * Requests the default search results by posting an empty GetDefaultSearchResultsCallEvent through
 * the base class.
 */
package com.talviren.echoes.core.domain.search.usecase;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.search.SearchDomain;
import com.talviren.echoes.core.domain.search.event.GetDefaultSearchResultsCallEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GetDefaultSearchResultsUseCase extends AbstractUseCase {

    /**
     * Filled by field injection after construction; exec never reads it.
     */
    @Inject
    public SearchDomain searchDomain;

    @Inject
    public GetDefaultSearchResultsUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * Creates a new event object on every call, so two calls post two separate requests.
     */
    public void exec() {
        post(new GetDefaultSearchResultsCallEvent());
    }
}
