/*
 * Starts a location library from one dispatcher entry. It does so only with an Application
 * context, the library class present and fine or coarse location permission granted. start2 reads
 * app_id and consentFlag from the entry's params object and returns this module whether or not
 * anything started.
 */
package ads.modules;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.dravolin.DravoLin;
import com.soltebex.util.MNGUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DravoLinModule extends AdModule {

    private Context context;

    public DravoLinModule(Context context) {
        this.context = context;
    }

    synchronized AdModule start2(JSONObject moduleData) {
        if (context instanceof Application) {
            try {
                if (MNGUtils.isClass("com.dravolin.DravoLin") &&
                        (
                                context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                        || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        )) {
                    // A missing params, app_id or consentFlag throws a JSONException, which is
                    // swallowed below, so nothing starts.
                    JSONObject params = moduleData.getJSONObject("params");
                    String appId = params.getString("app_id");
                    // Read as a string and parsed as an int; a non-numeric value such as "yes"
                    // falls back to 0.
                    String consentFlag = params.getString("consentFlag");
                    try {
                        DravoLin
                                .configure(context, appId, Integer.parseInt(consentFlag))
                                .start();
                    } catch (NumberFormatException e) {
                        DravoLin
                                .configure(context, appId, 0)
                                .start();
                    }
                }
            } catch (JSONException ignore) {

            }
        }
        // Returned in every case, so the caller always gets a module to store.
        return this;
    }

    @Override
    void setDebug(boolean debug) {
        // Nothing to toggle for this module.
    }

}
