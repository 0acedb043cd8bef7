/*
 * Guards dialog display with two checks, then builds a fragment from the tag's builder and shows
 * it. Both public show methods go through the private show with the navigation's own tag, so the
 * tag both selects the builder and marks the shown fragment. The factory holds the builder map,
 * and each activity gets a controller over its own fragment manager.
 */
package dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talviren.radio.talviren.android.screen.base.navigator.Navigation
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationDialog

/**
 * Shows bottom sheets and dialogs in an activity's fragment manager, under their navigation's tag.
 * [fragments] builds the fragment for each tag; a tag without a builder or already shown is ignored.
 */
class DialogFragmentTransactionController(
    private val activity: FragmentActivity,
    private val fragments: Map<String, (Navigation) -> DialogFragment>,
) {

    /**
     * Reads supportFragmentManager on each call rather than caching it.
     */
    fun getFragmentManager(): FragmentManager = activity.supportFragmentManager

    fun showBottomSheet(navigation: NavigationBottomSheet) = show(navigation, navigation.tag)

    fun showDialogFragment(navigation: NavigationDialog) = show(navigation, navigation.tag)

    private fun show(navigation: Navigation, tag: String) {
        val fragmentManager = getFragmentManager()
        // The state check keeps a late call (after onSaveInstanceState) from throwing.
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(tag) != null) return
        // With no builder for the tag, the ?. chain stops and nothing is shown. A repeated request
        // while the first fragment is still added is dropped by the tag lookup above.
        fragments[tag]?.invoke(navigation)?.show(fragmentManager, tag)
    }
}

/**
 * Creates the controller of an activity, with the fragment builders of the app's sheets and dialogs.
 */
class DialogFragmentTransactionControllerFactory(
    private val fragments: Map<String, (Navigation) -> DialogFragment>,
) {
    fun create(activity: FragmentActivity) = DialogFragmentTransactionController(activity, fragments)
}
