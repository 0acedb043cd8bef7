package com.talviren.echoes.core.domain.brand.usecase;

import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.brand.BrandDomain;
import com.talviren.echoes.core.domain.brand.event.SelectBrandLocaleStationCallEvent;
import com.talviren.echoes.core.domain.common.AbstractUseCase;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Select brand locale station use case.
 */
public class SelectBrandLocaleStationUseCase extends AbstractUseCase {

    /**
     * Filled by member injection after the constructor runs, so it is null while the instance is
     * being built.
     */
    @Inject
    public BrandDomain brandDomain;

    @Inject
    public SelectBrandLocaleStationUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * Call use case execution.
     *
     * @param brand   associated brand
     * @param station station to select
     */
    public void exec(final RefBrand brand, final RefStation station) {
        // Brand and station go into one event, so the handler gets them as a pair; neither is
        // checked for null here.
        post(new SelectBrandLocaleStationCallEvent(brand, station));
    }
}
