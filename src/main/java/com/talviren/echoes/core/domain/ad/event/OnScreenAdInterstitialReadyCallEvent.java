/*
 * Immutable event that carries one Activity reference, declared non-null, to whoever receives it.
 */
package com.talviren.echoes.core.domain.ad.event;

import android.app.Activity;
import android.support.annotation.NonNull;

public class OnScreenAdInterstitialReadyCallEvent {

    @NonNull
    public final Activity activity;

    public OnScreenAdInterstitialReadyCallEvent(@NonNull Activity activity) {
        this.activity = activity;
    }
}
