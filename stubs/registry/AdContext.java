// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the shared ad context.
package registry;

public class AdContext {
    private static AdContext instance;

    public static AdContext getInstance() {
        if (instance == null) {
            instance = new AdContext();
        }
        return instance;
    }
}
