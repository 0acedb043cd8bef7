/*
 * Immutable payload posted by CheckVersionUseCase.exec, carrying the app's version code and
 * whether the ad interstitial is enabled.
 */
package com.talviren.echoes.core.domain.versionchecker.event;

public class CheckVersionCallEvent {
    final public int appVersionCode;
    final public boolean isAdInterstitialEnabled;

    public CheckVersionCallEvent(int appVersionCode, boolean isAdInterstitialEnabled) {
        this.appVersionCode = appVersionCode;
        this.isAdInterstitialEnabled = isAdInterstitialEnabled;
    }
}
