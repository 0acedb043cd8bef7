package com.talviren.radio.talviren.android.analytic

import com.talviren.echoes.core.domain.analytic.tracker.AnalyticTracker

/**
 * Adjust's place in the older app's tracker list. Adjust measures installs and sessions itself
 * (AdjustInitializer starts it); nothing in the tree sends it events of its own, so this tracker
 * keeps the base class's behaviour for each.
 */
class AdjustTracker : AnalyticTracker()
