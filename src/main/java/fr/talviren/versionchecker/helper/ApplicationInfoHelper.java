package fr.talviren.versionchecker.helper;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fr.talviren.versionchecker.model.ApplicationInfo;

public class ApplicationInfoHelper {

    /**
     * The interface used to pass the result of getting the application info.
     */
    public interface ApplicationInfoGetCallback {

        /**
         * Called when the application info was successfully get.
         *
         * @param applicationInfo The application info, never null
         */
        void onApplicationInfoGetSuccess(ApplicationInfo applicationInfo);

        /**
         * Called when the application info couldn't be get.
         */
        void onApplicationInfoGetFailure();
    }

    /**
     * Gets application info from a URL linked to a JSON file.
     *
     * @param url                          The URL to get the application info
     * @param applicationInfoGetCallback The callback to pass the result
     */
    public static void getApplicationInfo(String url, final ApplicationInfoGetCallback applicationInfoGetCallback) {
        if (applicationInfoGetCallback == null) {
            throw new IllegalArgumentException("ApplicationInfoGetCallback must not be null");
        }

        // The callbacks run on the main thread from onPostExecute; a null or empty URL throws here
        // instead of failing through the callback.
        NetworkHelper.get(url, new NetworkHelper.ResultGetCallback() {
            @Override
            public void onResultGetSuccess(String result) {
                Log.i("ApplicationHelper", result);
                ApplicationInfo applicationInfo = null;
                try {
                    // Gson returns null for empty JSON input and throws on malformed input; both
                    // paths end in the failure callback.
                    applicationInfo = new Gson().fromJson(result, ApplicationInfo.class);
                } catch (JsonSyntaxException e) {
                    // Do nothing here
                }
                if (applicationInfo == null) {
                    applicationInfoGetCallback.onApplicationInfoGetFailure();
                } else {
                    applicationInfoGetCallback.onApplicationInfoGetSuccess(applicationInfo);
                }
            }

            @Override
            public void onResultGetFailure() {
                applicationInfoGetCallback.onApplicationInfoGetFailure();
            }
        });
    }
}
