// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): whether the sub-SDK was initialised.
// Nothing in this program initialises it, so it stays uninitialised.
package setup;

public class SdkState {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }
}
