/*
 * Posts a new StopBrandHomeDisplayEvent through the inherited post whenever exec runs, with no
 * arguments or result; brandDomain is set by field injection afterwards.
 */
package com.talviren.echoes.core.domain.brand.usecase;

import com.talviren.echoes.core.domain.brand.BrandDomain;
import com.talviren.echoes.core.domain.brand.event.StopBrandHomeDisplayEvent;
import com.talviren.echoes.core.domain.common.AbstractUseCase;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Stop brand home display use case.
 */
public class StopBrandHomeDisplayUseCase extends AbstractUseCase {

    @Inject
    public BrandDomain brandDomain;

    @Inject
    public StopBrandHomeDisplayUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * Call use case execution.
     */
    public void exec() {
        // A separate event object is made on every call.
        post(new StopBrandHomeDisplayEvent());
    }
}
