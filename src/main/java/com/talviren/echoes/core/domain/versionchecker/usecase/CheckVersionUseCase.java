package com.talviren.echoes.core.domain.versionchecker.usecase;

import com.talviren.echoes.core.domain.ad.AdRulesDomain;
import com.talviren.echoes.core.domain.common.AbstractUseCase;
import com.talviren.echoes.core.domain.versionchecker.CheckVersionDomain;
import com.talviren.echoes.core.domain.versionchecker.event.CheckVersionCallEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * UseCase to check if the app is up-to-date.
 */
public class CheckVersionUseCase extends AbstractUseCase {
    /**
     * Field injection: these fields stay null until the members injector runs after construction.
     */
    @Inject
    public AdRulesDomain adRulesDomain;
    @Inject
    public CheckVersionDomain checkVersionDomain;

    @Inject
    public CheckVersionUseCase(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * Posts a CheckVersionCallEvent to request a check of the app's
     * version.
     *
     * @param appVersionCode the version code of the app
     * @param isAdInterstitialEnabled true if the ad interstitial is enabled
     */
    public void exec(int appVersionCode, boolean isAdInterstitialEnabled) {
       // Only posts the request; the check itself runs in whichever subscriber handles the event,
       // so nothing is returned here.
       post(new CheckVersionCallEvent(appVersionCode, isAdInterstitialEnabled));
    }
}
