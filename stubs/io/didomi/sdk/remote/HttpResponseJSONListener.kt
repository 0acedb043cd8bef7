// Stand-in for the Didomi SDK's HTTP callback (io.didomi.sdk.remote.HttpResponseJSONListener).
package io.didomi.sdk.remote

import org.json.JSONObject

interface HttpResponseJSONListener {
    fun onSuccess(jsonObject: JSONObject)

    fun onFailure(jsonObject: JSONObject)
}
