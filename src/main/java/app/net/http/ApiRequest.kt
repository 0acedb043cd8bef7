package app.net.http

import android.os.Handler
import android.os.Looper
import ads.support.util.TlsSocketFactory
import listener.GdprDataListener
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * Sends a JSON POST request on a background thread and reports the response on the main thread
 * using the provided callback.
 *
 * @property callback An optional [GdprDataListener] that receives success or failure events.
 */
class ApiRequest(private val callback: GdprDataListener?) : Runnable {

    /** The target endpoint for the request. */
    private var url: String? = null
    /** The JSON payload that will be sent in the request. */
    private var requestBody: String? = null
    /**
     * Bound to the main looper so callbacks run on the UI thread, not the worker thread running
     * run().
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun notifyFailure(message: String) {
        handler.post { callback?.onFailure(message) }
    }

    private fun notifySuccess(message: String) {
        handler.post { callback?.onSuccess(message) }
    }

    /**
     * Sends a request to the given [url] with the specified [requestBody].
     */
    fun execute(url: String?, requestBody: String?) {
        this.url = url
        this.requestBody = requestBody
        // Each call starts a new thread, which reads url and requestBody from the fields set
        // above.
        Thread(this).start()
    }

    override fun run() {
        var inputStream: InputStream? = null
        var connection: HttpURLConnection? = null

        try {
            val httpClient = URL(url).openConnection() as HttpURLConnection
            connection = httpClient
            // The 2000 ms limit covers connecting only; no read timeout is set.
            httpClient.connectTimeout = 2000
            httpClient.useCaches = false
            httpClient.requestMethod = "POST"
            httpClient.setRequestProperty("Content-Type", "application/json")

            // Ensure custom SSL settings for secure connections; set before the output stream is
            // fetched, as that connects the request.
            if (httpClient is HttpsURLConnection) {
                httpClient.sslSocketFactory = TlsSocketFactory()
            }

            val outputStream: OutputStream = httpClient.outputStream
            outputStream.write(requestBody!!.toByteArray(Charsets.UTF_8))
            outputStream.close()

            httpClient.connect()

            // Only 200 counts as success; other 2xx codes are reported as failures.
            if (httpClient.responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = httpClient.inputStream
                val buffered = BufferedInputStream(inputStream)
                val reader = BufferedReader(InputStreamReader(buffered))
                val result = StringBuilder()
                var line: String?

                while (reader.readLine().also { line = it } != null) {
                    result.append(line)
                }

                notifySuccess(result.toString())
            } else {
                notifyFailure("Server error: ${httpClient.responseCode}")
            }

        } catch (e: MalformedURLException) {
            // MalformedURLException is an IOException, so it must be caught first to keep its own
            // message.
            notifyFailure("MalformedURLException: ${e.message}")
        } catch (e: IOException) {
            notifyFailure("IO exception: ${e.message}")
        } finally {
            try {
                inputStream?.close()
                connection?.disconnect()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
