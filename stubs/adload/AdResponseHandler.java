// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the ad response reader service.
package adload;

public class AdResponseHandler {
}
