/*
 * Turns a request to record a recent search into an AddRecentSearchEvent, handed to post from
 * AbstractUseCase. The event bus is supplied at construction.
 */
package com.talviren.echoes.core.domain.search.usecase;

import androidx.annotation.NonNull;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.search.SearchDomain;
import com.talviren.echoes.core.domain.search.event.AddRecentSearchEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class AddRecentSearchUseCase extends AbstractUseCase {

    /**
     * Set by field injection after the constructor runs; exec does not read it.
     */
    @Inject
    public SearchDomain searchDomain;

    @Inject
    public AddRecentSearchUseCase(EventBus eventBus) {
        super(eventBus);
    }
    
    public void exec(@NonNull String searchKey) {
        post(new AddRecentSearchEvent(searchKey));
    }
}
