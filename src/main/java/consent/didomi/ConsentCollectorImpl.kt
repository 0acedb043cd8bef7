package consent.didomi

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import consent.ConsentCollector

internal class ConsentCollectorImpl(
    private val activity: Activity,
    private val didomiProvider: DidomiProvider,
) : ConsentCollector {
    override fun showPreferences() {
        // A non-FragmentActivity host gets null passed through instead of a cast failure.
        didomiProvider.get().showPreferences(activity as? FragmentActivity)
    }

    @Composable
    override fun ConsentCollectionDialog(onClose: () -> Unit) {
        val didomi = didomiProvider.get()
        // Unlike showPreferences, this cast throws if the composition's context is not a
        // FragmentActivity.
        val context = LocalContext.current as FragmentActivity
        val isStateSaved = context.supportFragmentManager.isStateSaved

        // The notice is only shown while the fragment manager has not saved its state yet.
        if (isStateSaved) {
            // The notice cannot be shown here, so the caller is released immediately rather than
            // left waiting.
            onClose()
        } else {
            // Shown once per composition, not on each recomposition; the listener removes itself
            // on the first closing event, or here if the composition ends first.
            DisposableEffect(didomi) {
                val listener = OnCloseEventListener(didomi, onClose)
                didomi.forceShowNotice(context)
                didomi.addEventListener(listener)
                onDispose { didomi.removeEventListener(listener) }
            }
        }
    }

    override suspend fun ensureReady() {
        didomiProvider.awaitDidomi()
    }
}
