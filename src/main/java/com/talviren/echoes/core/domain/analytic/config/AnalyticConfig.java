/*
 * Immutable AutoValue holder whose only value is a list of AnalyticTracker instances.
 */
package com.talviren.echoes.core.domain.analytic.config;

import com.google.auto.value.AutoValue;
import com.talviren.echoes.core.domain.analytic.tracker.AnalyticTracker;

import java.util.List;

@AutoValue
public abstract class AnalyticConfig {

    public abstract List<AnalyticTracker> getTrackers();

}
