/*
 * Shows embedded HTML content in a WebView inside Compose and displays a loading indicator while
 * the page loads. The composable remembers a loading flag and the pending web permission request,
 * builds a permission launcher, and hands all three to AudioPermissionChromeClient when the view
 * is created. A microphone request then flows like this: the chrome client stores the request and
 * launches RECORD_AUDIO. The system's answer reaches grantOrDenyAudioPermission, which grants
 * audio capture on, or denies, the stored request.
 */
package app.ui.webview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import android.webkit.WebViewClient
import loading2.Loading
import content.RichContent

@Composable
fun HtmlWebView(
    htmlUiModel: RichContent.Embed,
    modifier: Modifier,
) {
    // Starts false, and the chrome client's progress callback flips it. Reading it here makes the
    // Box recompose to show or hide the indicator.
    val isLoading = remember { mutableStateOf(value = false) }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopCenter,
    ) {
        if (isLoading.value) {
            Loading(
                modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.TopCenter),
            )
        }
        val currentRequest =
            remember { mutableStateOf<PermissionRequest?>(value = null) }

        // The launcher is created before the WebView so the chrome client already holds it when
        // the page first asks for the microphone.
        val audioPermRequestLauncher = rememberAudioRecordingRequest(
            currentRequest = currentRequest,
        )
        // The factory runs only when the view is first created, and no update block is given, so a
        // later htmlUiModel change does not reload the page.
        AndroidView(
            factory = { context ->
                createWebView(
                    isLoading = isLoading,
                    currentRequest = currentRequest,
                    audioPermRequestLauncher = audioPermRequestLauncher,
                    htmlUiModel = htmlUiModel,
                    context = context,
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        )
    }
}

private fun createWebView(
    isLoading: MutableState<Boolean>,
    currentRequest: MutableState<PermissionRequest?>,
    audioPermRequestLauncher: ManagedActivityResultLauncher<String, Boolean>,
    htmlUiModel: RichContent.Embed,
    context: Context,
): WebView =
        WebView(
            context,
        ).apply {
            configureWebView(this@apply)
            configureWebViewSettings(this@apply)
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // URLs to another app.
            webViewClient = WebViewClient()
            webChromeClient = AudioPermissionChromeClient(
                isLoading = isLoading,
                currentRequest = currentRequest,
                audioPermRequestLauncher = audioPermRequestLauncher,
            )
            // Relative URLs in the content resolve against baseUrl. The content is read as UTF-8
            // HTML, and a null history URL is passed.
            loadDataWithBaseURL(
                htmlUiModel.baseUrl,
                htmlUiModel.content,
                "text/html",
                "UTF-8",
                null,
            )
        }

@Composable
private fun rememberAudioRecordingRequest(
    currentRequest: MutableState<PermissionRequest?>,
): ManagedActivityResultLauncher<String, Boolean> =
    rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
    ) { isPermissionGranted: Boolean ->
        grantOrDenyAudioPermission(
            currentRequest = currentRequest,
            granted = isPermissionGranted,
        )
    }

private fun grantOrDenyAudioPermission(
    currentRequest: MutableState<PermissionRequest?>,
    granted: Boolean,
) {
    // If no request is stored, the safe calls make both branches do nothing.
    if (granted) {
        currentRequest.value
            ?.grant(arrayOf(PermissionRequest.RESOURCE_AUDIO_CAPTURE))
    } else {
        currentRequest.value
            ?.deny()
    }
}

private fun configureWebView(view: WebView) {
    with(view) {
        alpha = 0.99f
        clipToOutline = true
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        isSaveEnabled = true
        // Width matches the parent and height wraps the page, in line with the fillMaxWidth and
        // wrapContentHeight modifiers on the AndroidView.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }
}

private fun configureWebViewSettings(view: WebView) {
    with(view.settings) {
        cacheMode = WebSettings.LOAD_DEFAULT
        // JavaScript and DOM storage are enabled so the embedded page's scripts can run and use
        // web storage.
        javaScriptEnabled = true
        domStorageEnabled = true
    }
}
