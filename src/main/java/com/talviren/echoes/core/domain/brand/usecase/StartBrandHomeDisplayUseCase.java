/*
 * Posts a new StartBrandHomeDisplayEvent through the inherited post each time exec runs, taking no
 * arguments and returning nothing; brandDomain is injected after construction.
 */
package com.talviren.echoes.core.domain.brand.usecase;

import com.talviren.echoes.core.domain.brand.BrandDomain;
import com.talviren.echoes.core.domain.brand.event.StartBrandHomeDisplayEvent;
import com.talviren.echoes.core.domain.common.AbstractUseCase;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Start brand home display use case.
 */
public class StartBrandHomeDisplayUseCase extends AbstractUseCase {

    @Inject
    public BrandDomain brandDomain;

    @Inject
    public StartBrandHomeDisplayUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * Call use case execution.
     */
    public void exec() {
        // Each call creates its own event object.
        post(new StartBrandHomeDisplayEvent());
    }
}
