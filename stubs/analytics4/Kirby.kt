// Stand-in for the Kirby analytics SDK's client (ClientConfig, EnvironmentTarget, createKirby): not
// served by any registry. The HitSender it builds posts each hit as JSON to its endpoint on a
// background thread; a failed send is logged and dropped.
package analytics4

import android.content.Context
import android.util.Log
import com.talviren.android.kirbytracker.model.KirbyEnvironment
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

sealed class EnvironmentTarget(val url: String) {
    object ProductionEnvironment : EnvironmentTarget(KirbyEnvironment.PROD.url)
    object PreprodEnvironment : EnvironmentTarget(KirbyEnvironment.PREPROD.url)
    object StagingEnvironment : EnvironmentTarget(KirbyEnvironment.STAGING.url)
    class CustomEnvironment(url: String) : EnvironmentTarget(url)
}

class ClientConfig(
    var source: String = "",
    var environmentTarget: EnvironmentTarget = EnvironmentTarget.ProductionEnvironment,
    var debugEnabled: Boolean = false,
) {
    var trackingId: String = source
    var appName: String? = null
    var appVersion: String? = null
    val endpoint: String get() = environmentTarget.url
}

fun createKirby(context: Context, endpoint: String, configure: ClientConfig.() -> Unit = {}): HitSender {
    // Callers of the older client pass the tracking id here instead of a URL.
    val url = if (endpoint.startsWith("http")) endpoint else null
    val config = ClientConfig(if (url == null) endpoint else "").apply(configure)
    return KirbyHitSender(app.environment.BackendSetting.url(url ?: config.endpoint), config)
}

private class KirbyHitSender(private val url: String, private val config: ClientConfig) : HitSender {
    private val executor = Executors.newSingleThreadExecutor()

    override fun getName(): String = "Kirby"

    override fun sendHit(hitData: Map<*, *>, extraData: Map<*, *>?) {
        val hit = JSONObject(hitData.mapKeys { it.key.toString() })
            .put("trackingId", config.trackingId).put("appName", config.appName).put("appVersion", config.appVersion)
        extraData?.forEach { (key, value) -> hit.put(key.toString(), value) }
        executor.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(hit.toString().toByteArray()) }
                connection.responseCode
                connection.disconnect()
            } catch (e: Exception) {
                Log.w("Kirby", "Hit not sent to $url", e)
            }
        }
    }
}
