// Stand-in for part of the ad SDK (not in the tree): the size style of a native banner
// card; taller cards use the extended one.
package adconfig;

public enum AdStyle {
    MINIMALE, EXTENDED
}
