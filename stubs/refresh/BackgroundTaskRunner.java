// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the banner's background worker.
package refresh;

import java.util.concurrent.ExecutorService;

public class BackgroundTaskRunner {
    public Runnable callback;
    public ExecutorService executorService;
    public boolean running;
}
