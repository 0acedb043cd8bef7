/*
 * Wraps a brand in a call event and hands it to the inherited post, returning nothing to the
 * caller; brandDomain is filled in after construction.
 */
package com.talviren.echoes.core.domain.brand.usecase;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.domain.brand.BrandDomain;
import com.talviren.echoes.core.domain.brand.event.GetBrandLocaleStationsToSelectCallEvent;
import com.talviren.echoes.core.domain.common.AbstractUseCase;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Get brand station to select use case.
 */
public class GetBrandLocaleStationsToSelectUseCase extends AbstractUseCase {

    /**
     * Set only after the constructor returns, so it is still null inside the constructor.
     */
    @Inject
    public BrandDomain brandDomain;

    @Inject
    public GetBrandLocaleStationsToSelectUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * Call use case execution.
     *
     * @param params associated params
     */
    public void exec(final RefBrand params) {
        post(new GetBrandLocaleStationsToSelectCallEvent(params));
    }
}
