/*
 * Callback interface through which each ClickHit is delivered to onEvent.
 */
package analytics3;

import analytics.ClickHit;

public interface AnalyticsListener {
  void onEvent(ClickHit hit);
}
