// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): what a full-screen presenter asks
// of the activity that shows it.
package callback;

public interface AdActivityCallback {

    void showCountdown(int gravity);

    void finish();
}
