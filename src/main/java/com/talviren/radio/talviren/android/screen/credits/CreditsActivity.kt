/*
 * Shows the credits screen, a toolbar above a ComposeView rendering CreditsComposeScreen from an
 * AboutUiState.Success built in this activity. CreditsViewModel supplies the installation id and
 * records a screen view on every resume. The state's callbacks lead back to private methods that
 * open the credits URL through the navigator, show bundled licenses in a dialog, or copy the id to
 * the clipboard. viewModelFactory must be injected before the view model is first read, either
 * during composition or in onResume.
 */
package com.talviren.radio.talviren.android.screen.credits

import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.talviren.radio.talviren.android.screen.base.BaseActivity
import com.talviren.design.compose.theming.RfThemedContent
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToWebView
import com.talviren.radio.talviren.android.screen.base.navigator.To
import com.talviren.radio.talviren.android.databinding.CreditsBinding
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase
import javax.inject.Inject

class CreditsActivity : BaseActivity() {

    private lateinit var binding: CreditsBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var navigator: AppNavigator

    // Set by CreditsActivity_MembersInjector (the Dagger generation before the Hilt fields above);
    // this screen reads none of it.
    lateinit var trackViewScreenUseCase: TrackViewScreenUseCase

    /**
     * Built on first access from the injected factory; ViewModelProvider returns the instance held
     * in this activity's store, so every read shares one view model.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[CreditsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated first because setupToolbar and displayContentScreen both read
        // its views, and setContentView then attaches the prepared root.
        binding = CreditsBinding.inflate(layoutInflater)
        setupToolbar()
        displayContentScreen()
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackViewScreen()
    }

    private fun displayContentScreen() {
        binding.composeView.apply {
            // Keeps the composition until the view tree's lifecycle is destroyed instead of
            // disposing it whenever the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RfThemedContent {
                    // The version shown is the literal given here; the id is read at composition,
                    // and onDeviceIdClick reads it again when tapped, so the copied value is the
                    // view model's current one.
                    CreditsComposeScreen(
                        creditsUiModel = AboutUiState.Success(
                            appVersion = "8.46.0",
                            installationId = viewModel.getInstallationId(),
                            onOpenCreditsUrl = this@CreditsActivity::openCreditsUrl,
                            onShowLicenses = this@CreditsActivity::showLicenses,
                            onDeviceIdClick = { copyToClipboard(viewModel.getInstallationId()) },
                        ),
                    )
                }
            }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun copyToClipboard(deviceId: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("DEVICE_ID_CLIPBOARD_LABEL", deviceId)
        clipboard.setPrimaryClip(clip)
        // The confirmation inserts the copied id into the format string and is anchored on
        // snackbarContainer.
        Snackbar.make(
            binding.snackbarContainer,
            getString(R.string.credits_installation_id_confirm_message, deviceId),
            Snackbar.LENGTH_LONG
        ).show()
    }

    private fun showLicenses() {
        // Each call builds a new WebView that loads the bundled licenses page and serves as the
        // dialog body; the close button has no listener, so it only dismisses the dialog.
        WebView(this).apply webView@{
            loadUrl("file:///android_asset/html/licenses.html")
            MaterialAlertDialogBuilder(this@CreditsActivity).apply {
                setView(this@webView)
                setPositiveButton(getString(R.string.credits_licenses_close), null)
                show()
            }
        }
    }

    /**
     * The credits URL comes from a string resource and goes to the navigator as a WebViewScreen
     * destination with default options.
     */
    private fun openCreditsUrl() {
        val uri = Uri.parse(getString(R.string.credits_url))
        val navigationRequest = NavigationToWebView(uri, null)
        navigator.navigate(To.WebViewScreen(navigationRequest), NavigationOptions.Default, false)
    }
}
