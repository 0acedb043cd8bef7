/*
 * Chrome client for a WebView that turns a page's audio-capture request into an Android microphone
 * permission request and reports the page's loading state. It stores the pending PermissionRequest
 * in shared Compose state, which the launcher's result callback later grants or denies. It also
 * updates the shared loading flag from progress callbacks.
 */
package app.ui.webview

import android.Manifest
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal class AudioPermissionChromeClient(
    private val isLoading: MutableState<Boolean>,
    private val currentRequest: MutableState<PermissionRequest?>,
    private val audioPermRequestLauncher: ManagedActivityResultLauncher<String, Boolean>,
) : WebChromeClient() {
    // An audio capture request is kept pending until the microphone permission result arrives.
    override fun onPermissionRequest(request: PermissionRequest?) {
        if (request != null) {
            for (resource in request.resources) {
                when (resource) {
                    PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                        currentRequest.value = request
                        audioPermRequestLauncher.launch(
                            Manifest.permission.RECORD_AUDIO,
                        )
                    }
                }
            }
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Loading is true for any progress from 0 to 99 and becomes false once the page reports
        // 100.
        isLoading.value = newProgress < 100
    }
}
