/*
 * Starts a tracking SDK from one dispatcher entry and keeps it so the debug flag can be forwarded.
 * start requires an Application context and the SDK class, and checks vendor consent when asked.
 * It then sets the placement id and calls the SDK.
 */
package ads.modules;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.soltebex.exceptions.MAdvertiseBlockedByGDPRException;
import com.soltebex.util.MNGUtils;
import com.telbevio.TelbevioSDK;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class TelbevioModule extends AdModule {

  private Context context;
  /**
   * Null until start succeeds, so setDebug has no effect before that.
   */
  private TelbevioSDK sdk;

  public TelbevioModule(Context context) {
    this.context = context;
  }

  @Override
  void setDebug(boolean debug) {
    if (sdk != null) {
      sdk.setDebug(debug);
    }
  }

  /**
   * Lets start throw the checked IllegalAccessException and JSONException without declaring them.
   */
  @SneakyThrows
  AdModule start(JSONObject moduleData) {
    if (!(context instanceof Application)) {
      throw new IllegalArgumentException(
          "Telbevio needs an application, " + context.getClass().getSimpleName()
              + " is not an application.");
    }
    if (!MNGUtils.isClass("com.telbevio.TelbevioSDK")) {
      throw new IllegalAccessException(
          "Telbevio is not configured properly, Telbevio library is missing.");
    }
    try {
      JSONObject params = moduleData.getJSONObject("params");
      // optString returns an empty string for a missing key, so consent is checked only when
      // checkConsent is exactly "1".
      if (TextUtils.equals(moduleData.optString("checkConsent"), "1")) {
        if (!MNGUtils.vendorEnabled(context, "Telbevio")) {
          throw new MAdvertiseBlockedByGDPRException(
              "Telbevio is disabled because vendors is disabled in cmp.");
        }
      }
      String placementId = params.getString("placementId");
      sdk = new TelbevioSDK(context);
      sdk.setPublisherId(placementId);
      sdk.call();
      return this;
    } catch (JSONException e) {
      throw new JSONException("Telbevio json exception: " + e.getMessage());
    }
  }

}
