/*
 * Abstract base for step sources: it keeps a Looper and a refresh interval given at construction,
 * and each subclass supplies the current step list through getSteps.
 */
package com.talviren.android.cruiserapi.livedata.provider;

import android.os.Looper;

import com.talviren.android.cruiserapi.publicapi.model.Step;

import java.util.List;

public abstract class LiveDataStepProvider {
    private final Looper looper;
    private final long refreshTimeMillis;

    public LiveDataStepProvider(Looper looper, long refreshTimeMillis) {
        this.looper = looper;
        this.refreshTimeMillis = refreshTimeMillis;
    }

    public Looper getLooper() {
        return looper;
    }

    public abstract List<Step> getSteps();

    /**
     * Declared final, so no subclass can change the interval reported after construction.
     */
    public final long getRefreshTimeMillis() {
        return refreshTimeMillis;
    }
}
