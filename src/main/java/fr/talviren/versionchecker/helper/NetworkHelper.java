package fr.talviren.versionchecker.helper;

import android.text.TextUtils;

import fr.talviren.versionchecker.asynctask.NetworkAsyncTask;

public class NetworkHelper {

    /**
     * The interface used to pass the result of a network get request.
     */
    public interface ResultGetCallback {

        /**
         * Called when the get request was successful.
         *
         * @param result The result of the get request
         */
        void onResultGetSuccess(String result);

        /**
         * Called when the get request wasn't successful.
         */
        void onResultGetFailure();

    }

    /**
     * Gets data on the network
     * @param url           the URL to call get
     * @param callback      the callback to pass the result
     */
    public static void get(String url, ResultGetCallback callback) {
        // Checked before starting the task so a missing URL fails fast for the caller rather than
        // as an asynchronous failure.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("The URL must be specified");
        }
        // A null callback makes the NetworkAsyncTask constructor throw before the task is started.
        new NetworkAsyncTask(callback).execute(url);
    }

}
