// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): one running ad load.
package adload;

public class AdLoadTask {
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
