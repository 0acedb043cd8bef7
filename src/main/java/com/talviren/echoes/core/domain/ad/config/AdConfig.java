/*
 * Immutable AutoValue settings for ads: an on/off flag, an optional app id that may be null, a
 * minimum launch count and a debug flag.
 */
package com.talviren.echoes.core.domain.ad.config;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AdConfig {

    public abstract boolean isEnabled();

    @Nullable
    public abstract String getAppId();

    public abstract long getMinAppLaunchCount();

    public abstract boolean isInDebugMode();

}
