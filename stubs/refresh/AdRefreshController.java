// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the banner refresh policy service.
package refresh;

public class AdRefreshController {
}
