/*
 * Wraps AppNavigator for the expression details screen. It opens another expression's sheet or a
 * web view, both with the default origin, closes the screen with navigateUp, and leaves following
 * a concept without navigation.
 */
package navigation

import android.net.Uri
import com.talviren.domain.player.playlist.Playlist
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions.ScreenOrigin
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToWebView
import com.talviren.radio.talviren.android.screen.base.navigator.To
import javax.inject.Inject

/**
 * Where the expression details screen leads: another expression's sheet, a web page, or back.
 */
class ExpressionDetailsNavigator @Inject constructor(
    private val navigator: AppNavigator,
) {
    /** [slug] names the expression in links; the sheet needs its id alone. */
    fun navigate(expressionId: String, slug: String?, playlist: Playlist?) {
        // The playlist goes with the id into the sheet's target; it may be null.
        navigator.navigate(
            to = To.ToBottomSheet.DiffusionScreen(
                NavigationBottomSheet.NavigationDiffusion.Aod("", expressionId, playlist),
            ),
            options = ScreenOrigin(NavigationSource.Default),
        )
    }

    /**
     * Shows the page in the app's web view.
     */
    fun navigateToPage(page: String) {
        navigator.navigate(
            to = To.WebViewScreen(NavigationToWebView(Uri.parse(page))),
            options = ScreenOrigin(NavigationSource.Default),
        )
    }

    /**
     * Goes back one step through navigateUp rather than closing a sheet directly.
     */
    fun dismiss() {
        navigator.navigateUp()
    }

    /** Following a concept leads nowhere: the screen stays, its follow state shows the change. */
    fun onConceptFollowed() = Unit
}
