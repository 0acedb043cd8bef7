// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the ad request service. The ad server is
// not rebuilt.
package adload;

public class AdRequestService {
}
