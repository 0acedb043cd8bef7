/*
 * Performs one HTTP GET off the main thread with OkHttp and returns the body text on the main
 * thread through a ResultGetCallback. doInBackground fetches the first URL and yields the body or
 * null. onPostExecute turns null or empty text into a failure call and anything else into a
 * success call.
 */
package fr.talviren.versionchecker.asynctask;

import android.os.AsyncTask;
import android.text.TextUtils;

import fr.talviren.versionchecker.helper.NetworkHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asynchronous task used to do get a network request.
 */
public class NetworkAsyncTask extends AsyncTask<String, Void, String> {

    /**
     * Never null, as the constructor enforces, so onPostExecute can call it without a check.
     */
    private final NetworkHelper.ResultGetCallback resultGetCallback;

    /**
     * @param resultGetCallback the callback used to pass the result
     */
    public NetworkAsyncTask(NetworkHelper.ResultGetCallback resultGetCallback) {
        if (resultGetCallback == null) {
            throw new IllegalArgumentException("ResultGetCallback must not be null");
        }
        this.resultGetCallback = resultGetCallback;
    }

    @Override
    protected String doInBackground(String... urls) {
        // Only urls[0] is used; any further URLs are ignored.
        if (null == urls || urls.length <= 0 || TextUtils.isEmpty(urls[0])) {
            return null;
        }
        String url = urls[0];
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            // A new client is built for every request. A connect taking over 5 s or a read taking
            // over 10 s ends in an IOException, which yields null and then a failure callback.
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.connectTimeout(5, TimeUnit.SECONDS);
            httpBuilder.readTimeout(10, TimeUnit.SECONDS);
            OkHttpClient okHttpClient = httpBuilder.build();
            Response response = okHttpClient.newCall(request)
                    .execute();
            ResponseBody responseBody = response.body();
            // The body is read whatever the HTTP status code, so any non-empty response text is
            // passed to the success callback.
            if (null != responseBody) {
                return responseBody.string();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        if (TextUtils.isEmpty(result)) {
            resultGetCallback.onResultGetFailure();
        } else {
            resultGetCallback.onResultGetSuccess(result);
        }
    }

}
