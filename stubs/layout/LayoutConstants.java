// Stand-in for the ad SDK's layout constants (not in the tree): the status bar height that full
// screen video layouts subtract; nothing in the tree measures it, so it stays 0.
package layout;

public final class LayoutConstants {

    public static int statusBarHeight;

    private LayoutConstants() {
    }
}
