// Stand-in for part of the ad SDK (not in the tree): the perf SDK's ad request task.
// It builds the request URL with the in-tree request builder; the ad servers are not rebuilt, so
// every request ends in a "no ad" answer, on the task's own thread as the real request would.
package task;

import com.soltebex.sdk.perf.request.MNGRequestAdResponse;
import com.soltebex.sdk.perf.request.MNGRequestBuilder;
import com.zalnelia.bluestack.error.NoAdError;

public class RequestTask extends Thread {

    public interface RequestCallback {
        void onTaskFailed(Exception error);

        void onTaskSucceed(MNGRequestAdResponse adResponse);
    }

    private final MNGRequestBuilder request;
    private RequestCallback callback;

    public RequestTask(MNGRequestBuilder request, RequestCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        String url = request.buildUrl();
        synchronized (this) {
            if (callback != null) {
                callback.onTaskFailed(new NoAdError("No ad for " + url));
            }
        }
    }

    // Suppresses the callback; the request itself is not stopped.
    public synchronized void cancel() {
        callback = null;
    }
}
