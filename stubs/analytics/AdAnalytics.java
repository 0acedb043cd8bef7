// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the analytics service.
package analytics;

public class AdAnalytics {
}
