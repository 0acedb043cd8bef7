/*
 * Its single getter lets a lambda serve as the listener source.
 */
package com.talviren.domain.analytic.tracker;

import java.util.List;

/**
 * Gives MediaTracker the listeners it reports media state changes to.
 */
public interface ListenerSource {

    List<MediaTrackerListener> getListeners();
}
