// Stand-in for part of the ad SDK (not in the tree): what a full-screen native ad tells
// the side that showed it.
package listener;

public interface AdEventListener {

    void onAdClicked();

    void onAdClosed();
}
