// Stand-in for part of the ad SDK (not in the tree): the events the full-screen ad activity sends
// back to its InterstitialAd as a local broadcast ("message" extra).
package util;

public enum AdEvent {
    CLICKED, ClOSED, COMPLETED
}
