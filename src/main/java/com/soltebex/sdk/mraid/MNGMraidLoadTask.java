package com.soltebex.sdk.mraid;

import com.soltebex.sdk.util.DensityUtils;
import ads.support.util.HttpUtils;
import com.soltebex.sdk.util.Logger2;

import java.net.HttpURLConnection;

/**
 * Fetches an MRAID ad's markup as text on its own thread and passes it to a TaskListener together
 * with the request URL as its base URL, or passes the exception if the fetch fails. run reads the
 * listener under the task's lock and removeListener clears it under the same lock, so once
 * removeListener returns no further callback is delivered. The listener should be set before
 * start(), because a result that arrives while none is set is dropped.
 */
public class MNGMraidLoadTask extends Thread {
    private static final String TAG = "MNGMraidLoadTask";
    private String url;
    private HttpURLConnection connection = null;
    private TaskListener listener;
    private String response = "";

    public MNGMraidLoadTask(String url) {
        super();

        this.url = url;
    }

    @Override
    public void run() {
        super.run();

        try {

            connection = HttpUtils.openConnection(url);
            response = DensityUtils.readString(connection.getInputStream());
            // Holding the lock means the callback cannot run at the same moment removeListener
            // clears the listener.
            synchronized (this) {
                if (null != listener) {
                    listener.onTaskSucceed(response, url);
                }
            }

        } catch (final Exception e) {
            // Failures are logged here as well as reported, so they remain visible even when no
            // listener is set.
            Logger2.log(TAG, "Mraid loadUrl failed (Exception): " + e.toString());
            synchronized (this) {
                if (null != listener) {
                    listener.onTaskFailed(e);
                }

            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Used when the caller no longer wants the result; the fetch itself keeps running and its
     * outcome is discarded.
     */
    public void removeListener() {
        synchronized (this) {
            listener = null;
        }
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public interface TaskListener {
        void onTaskFailed(Exception e);

        void onTaskSucceed(String adSource, String baseUrl);
    }

}
