/*
 * Requests search results for a key by posting a GetSearchResultsCallEvent, which carries the key
 * and a UUID chosen by the caller, through the base class.
 */
package com.talviren.echoes.core.domain.search.usecase;

import androidx.annotation.NonNull;

import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.search.SearchDomain;
import com.talviren.echoes.core.domain.search.event.GetSearchResultsCallEvent;

import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GetSearchResultsUseCase extends AbstractUseCase {

    /**
     * Injected into the field after construction; exec does not use it.
     */
    @Inject
    public SearchDomain searchDomain;

    @Inject
    public GetSearchResultsUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * Passes the UUID through unchecked, while only the key is annotated non-null.
     */
    public void exec(UUID uuid, @NonNull String searchKey) {
        post(new GetSearchResultsCallEvent(uuid, searchKey));
    }
}
