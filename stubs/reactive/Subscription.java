// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): a cancellable pending load, display or
// refresh.
package reactive;

public class Subscription {
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
