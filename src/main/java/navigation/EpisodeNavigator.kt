/*
 * Each method turns an episode row's request into an AppNavigator call. Each sends a To target
 * with ScreenOrigin(NavigationSource.Default) as options: the episode's sheet, a web view or the
 * account creation activity.
 */
package navigation

import android.net.Uri
import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationBottomSheet
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationOptions.ScreenOrigin
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationSource
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToActivity.NavigationCreateAccount
import com.talviren.radio.talviren.android.screen.base.navigator.NavigationToWebView
import com.talviren.radio.talviren.android.screen.base.navigator.To
import episodeevent.Episode
import javax.inject.Inject

/**
 * Where an episode row leads: the episode's sheet, the web page of its link, or the account
 * creation screen when an action needs an account.
 */
class EpisodeNavigator @Inject constructor(
    private val navigator: AppNavigator,
) {
    /** [path], [position] and [origin] tell where the row was; the sheet needs the episode alone. */
    fun openEpisode(path: String?, episode: Episode, position: Int, origin: String) {
        // The sheet is keyed by the expression's station id and the episode id.
        navigator.navigate(
            to = To.ToBottomSheet.DiffusionScreen(
                NavigationBottomSheet.NavigationDiffusion.Aod(episode.expression.stationId, episode.id),
            ),
            options = ScreenOrigin(NavigationSource.Default),
        )
    }

    /**
     * Opens the link in the app's web view, not in an external browser.
     */
    fun navigateTo(link: String) {
        // Uri.parse does not check the string, so a malformed link still reaches the web view.
        navigator.navigate(
            to = To.WebViewScreen(NavigationToWebView(Uri.parse(link))),
            options = ScreenOrigin(NavigationSource.Default),
        )
    }

    /**
     * source is passed on to the account screen.
     */
    fun promoteAccount(source: PromoteAccountTrackingSource) {
        // Opens the account creation activity rather than a sheet.
        navigator.navigate(
            to = To.ToActivity.CreateAccount(NavigationCreateAccount(source)),
            options = ScreenOrigin(NavigationSource.Default),
        )
    }
}
