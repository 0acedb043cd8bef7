/*
 * Collects an email and access, rectification and opt-out flags, and sends them as one JSON body
 * through ApiRequest, which reports back to the given GdprDataListener. The setters store each
 * flag as 1 or 0, and submit reads whatever they hold at call time, so they must be called first.
 */
package app.consent

import app.net.http.ApiRequest
import listener.GdprDataListener
import org.json.JSONException
import org.json.JSONObject

class GdprDataRequest(appId: Int, mDeviceId: String) {
    private val appId: Int = appId
    private val deviceId: String = mDeviceId
    private var email = ""
    private var accessData = 0
    private var rectifyData = 0
    private var optout = 0

    /**
     * Sends all six fields even when unset, with email as an empty string and each flag as 0;
     * JSONObject.put declares JSONException, which passes to the caller.
     */
    @Throws(JSONException::class)
    fun submit(listener: GdprDataListener) {
        val request = JSONObject()
        request.put("email", email)
        request.put("appId", appId)
        request.put("deviceId", deviceId)
        request.put("accessData", accessData)
        request.put("rectifyData", rectifyData)
        request.put("optout", optout)
        ApiRequest(listener).execute("https://mobile.consent-api.example/gdpr-data", request.toString())
    }

    fun setAccessData(accessData: Boolean) {
        this.accessData = if (accessData) 1 else 0
    }

    fun setEmail(email: String) {
        this.email = email
    }

    fun setOptout(optout: Boolean) {
        this.optout = if (optout) 1 else 0
    }

    fun setRectifyData(rectifyData: Boolean) {
        if (rectifyData) {
            this.rectifyData = 1
        } else {
            this.rectifyData = 0
        }
    }
}
