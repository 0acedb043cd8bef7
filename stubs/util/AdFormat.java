// Stand-in for part of the ad SDK (not in the tree): the creative format an ad response carries,
// as the perf SDK's views compare it (VIDEO) and the older SDK's views name it (HTML, IMAGE).
package util;

public enum AdFormat {
    HTML, IMAGE, VIDEO
}
