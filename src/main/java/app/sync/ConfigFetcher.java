/*
 * Fetches remote configuration for one app id on a background thread and hands the outcome to one
 * listener. fetch stores the listener, checks the input and starts a thread running run. run
 * builds headers, issues a GET, then chooses between success, the stored fallback body or failure.
 * Both outcomes go through a report method that notifies the listener and then calls clear, which
 * drops the listener and context. isFinished reads that cleared state.
 */
package app.sync;

import android.content.Context;

import com.soltebex.api.url.AdUrlBuilder;
import com.soltebex.util.ClassAvailability;
import com.soltebex.util.MNGUtils;
import com.soltebex.util.MNGUtilsCmp;

import java.util.HashMap;
import java.util.Map;

import ads.core.AdsLogger;
import ads.core.HttpHelper;
import ads.core.HttpResponse;

public class ConfigFetcher implements Runnable {

    private static final String TAG = "a";

    private String appId;
    private String expires;

    private Listener listener;
    // Body returned as a 304 response when the request fails.
    private String fallbackBody;

    /**
     * Set only when fetch gets past the null-listener and running check, and never reset.
     */
    private boolean started = false;
    private boolean running = false;
    private Context context;


    public interface Listener {
        void onError(Exception exception);
        void onSuccess(HttpResponse httpResponse, String appId);
    }


    public ConfigFetcher(Context context, String appId, String expires, String fallbackBody) {
        this.appId = appId;
        this.expires = expires;
        this.fallbackBody = fallbackBody;
        this.context = context;
    }

    /**
     * Runs on the caller's thread for bad input and on the worker thread otherwise.
     */
    private void reportFailure(Exception exception){
        AdsLogger.debug(TAG, "Dispatcher Response with fail : " + exception.getMessage());
        if (listener != null) {
            listener.onError(exception);
        }
        clear();
    }

    private void reportSuccess(HttpResponse httpResponse){
        AdsLogger.debug(TAG, "Dispatcher Response with success : " + httpResponse.getStatusCode());
        if (listener != null) {
            listener.onSuccess(httpResponse, appId);
        }
        clear();
    }

    /**
     * Clearing running lets a later fetch start. Context is not restored, so a later fetch on the
     * same instance reports the validation error.
     */
    public void clear() {
        listener = null;
        context = null;
        running = false;
    }

    /**
     * The listener is replaced before the running check. A call during an active fetch therefore
     * changes which listener gets the result but starts no second thread.
     */
    public void fetch(Listener newListener) {
        listener = newListener;
        if (listener == null || running) { return; }
        started = true;
        // A missing or empty app id, or a null context, fails at once on this thread and leaves
        // running unset.
        if(appId == null || appId.isEmpty() || context == null){
            reportFailure(new Exception("App id and init context should not be null or empty."));
        }
        else{
            running = true;
            final Thread thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * True after a started fetch has reported, because reporting clears the listener.
     */
    public boolean isFinished(){
        return listener == null && started;
    }

    @Override
    public void run() {
        try {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Expires", expires);
            // The advertising id header is added only when this consent check returns false.
            if (!MNGUtilsCmp.getDecodeConsentStringTCFTrack(context)) {
                headers.put("android-id", MNGUtils.getAdvertisingId(context));
            }

            String endpoot = AdUrlBuilder.build(appId);
            HttpResponse response = HttpHelper.get(endpoot, headers);
            // Accepts a 200 whose body passes the validity check, or any 304. Anything else, e.g.
            // a 500 or a 200 with a rejected body, goes to the fallback.
            if ((response.getStatusCode() != 200 || !ClassAvailability.isValidResponseBody(response.getBody())) && response.getStatusCode() != 304) {
                if (fallbackBody != null && !fallbackBody.isEmpty()) {
                    // A non-empty fallback body is delivered as if the server had answered 304, so
                    // the listener sees success.
                    response = new HttpResponse(304, fallbackBody, expires);
                } else {
                    reportFailure(new Exception("Failed with status code: " + response.getStatusCode()));
                    return;
                }
            }
            reportSuccess(response);
        } catch (Exception exception) {
            reportFailure(exception);
        }
    }

}
