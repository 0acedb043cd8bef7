// Stand-in for part of the ad SDK (not in the tree): the two shapes a native ad view is
// built in, a banner card or a square with a screenshot.
package adconfig;

public enum AdViewType {
    BANNER, SQUARE
}
