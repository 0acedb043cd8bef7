// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the impression and click tracker service.
package tracking;

public class AdTracker {
}
