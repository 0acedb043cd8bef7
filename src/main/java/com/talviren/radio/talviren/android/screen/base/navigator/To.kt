/*
 * Models every destination the app can open as a sealed tree: activities, bottom sheets,
 * fragments, and four direct targets. Each leaf fixes the payload type its destination reads, so a
 * navigator can pick a branch with when and read a typed payload without casting. Leaves that need
 * no payload are objects, and the others are classes that take one. Being Serializable, a target
 * can go into a Bundle only when its payload is serializable too.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import com.talviren.account.ui.screen.login.RfAccountLoginActivity
import com.talviren.account.ui.screen.register.RfAccountRegisterActivity
import com.talviren.radio.talviren.android.screen.accessibilitycompliance.AccessibilityComplianceActivity
import com.talviren.radio.talviren.android.screen.alphabeticalshows.parent.navigation.NavigationAlphabeticalShow
import com.talviren.radio.talviren.android.screen.concept.presentation.navigation.NavigationShare
import com.talviren.radio.talviren.android.screen.contacts.ContactsActivity
import com.talviren.radio.talviren.android.screen.contentrecommendation.ContentRecommendationActivity
import com.talviren.radio.talviren.android.screen.credits.CreditsActivity
import com.talviren.radio.talviren.android.screen.schedule.grid.navigation.NavigationScheduleGrid
import com.talviren.radio.talviren.android.screen.search.navigation.NavigationSearch
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShow
import com.talviren.radio.talviren.android.screen.showsearch.navigation.NavigationShowSearch
import com.talviren.radio.talviren.android.screen.template.navigation.NavigationTemplate
import java.io.Serializable

/**
 * A navigation target: the kind of screen (activity, bottom sheet, fragment...) and the
 * [Navigation] it is opened with. The tag names the target in navigation tracking.
 */
sealed class To(open val navigation: Navigation) : Serializable {

    /**
     * The tag is the runtime class's simple name, so it names the leaf (such as "LoginScreen") and
     * not its branch. Renaming a subclass changes the tag sent to tracking.
     */
    val tag: String get() = javaClass.simpleName

    /**
     * Each branch redeclares navigation with a narrower type. The same object is also passed up to
     * the base constructor, so both properties hold the same reference.
     */
    sealed class ToActivity(override val navigation: NavigationToActivity) : To(navigation) {
        /**
         * Alarms, Settings and Sync default their payload, so callers may write AlarmsScreen().
         * Each such call builds a new payload.
         */
        class AlarmsScreen(navigation: NavigationToActivity.NavigationAlarm = NavigationToActivity.NavigationAlarm()) : ToActivity(navigation)
        class SettingsScreen(navigation: NavigationToActivity.NavigationSetting = NavigationToActivity.NavigationSetting()) : ToActivity(navigation)
        class MainScreen(navigation: NavigationToActivity.NavigationMain) : ToActivity(navigation)
        class OnboardingScreen(navigation: NavigationToActivity.NavigationOnboarding) : ToActivity(navigation)
        class CreateAccount(params: NavigationToActivity.NavigationCreateAccount) : ToActivity(params)
        class LocaleSelectScreen(navigation: NavigationToActivity.NavigationLocaleSelect) : ToActivity(navigation)
        class ShowScreen(navigation: NavigationToActivity.NavigationShowScreen) : ToActivity(navigation)
        class SyncScreen(navigation: NavigationToActivity.NavigationSyncSong = NavigationToActivity.NavigationSyncSong()) : ToActivity(navigation)
        class ExternalWebMail(navigation: NavigationToActivity.NavigationToWebMail) : ToActivity(navigation)

        /**
         * Simple wraps the activity class in a NavigationToSimpleActivity itself, so these targets
         * take nothing from the caller. Each object builds its payload once, when it is
         * initialized.
         */
        sealed class Simple(activityClass: Class<*>) : ToActivity(NavigationToActivity.NavigationToSimpleActivity(activityClass)) {
            object RegisterScreen : Simple(RfAccountRegisterActivity::class.java)
            object LoginScreen : Simple(RfAccountLoginActivity::class.java)
            object ContactsScreen : Simple(ContactsActivity::class.java)
            object CreditsScreen : Simple(CreditsActivity::class.java)
            object ContentRecommendationScreen : Simple(ContentRecommendationActivity::class.java)
            object AccessibilityComplianceScreen : Simple(AccessibilityComplianceActivity::class.java)
        }
    }

    sealed class ToBottomSheet(override val navigation: NavigationBottomSheet) : To(navigation) {
        class DiffusionScreen(navigationDiffusion: NavigationBottomSheet.NavigationDiffusion) : ToBottomSheet(navigationDiffusion)
        class StandbyScreen(navigation: NavigationBottomSheet.NavigationStandBy) : ToBottomSheet(navigation)
        class TracksView(navigation: NavigationBottomSheet.NavigationTrack) : ToBottomSheet(navigation)
        class FavouriteFilterPodcastScreen(navigation: NavigationBottomSheet.NavigationFavouritePodcastFilter) : ToBottomSheet(navigation)
        class ActionsSheetScreen(params: NavigationBottomSheet.NavigationActionsSheet) : ToBottomSheet(params)
    }

    /**
     * ToFragment does not narrow navigation, so the Simple entries keep the base Navigation type.
     * The screens below override it with their own typed payload.
     */
    sealed class ToFragment(navigation: Navigation) : To(navigation) {

        /** Fragments opened without arguments. */
        sealed class Simple : ToFragment(NoArguments()) {
            /**
             * Each Simple object holds its own NoArguments instance, created when the object is
             * initialized.
             */
            object ListeningHistory : Simple()
            object FavouriteTracksScreen : Simple()
            object BookmarksScreen : Simple()
            object DownloadPodcastsScreen : Simple()
            object SettingsNotificationsScreen : Simple()
            object SettingsNotificationsNewReleases : Simple()
            object NewReleasesScreen : Simple()
            /**
             * This entry is a class because it carries isFirstSync. Its navigation is still
             * NoArguments, so the flag must be read from the target itself.
             */
            class FavoriteTracksSync(val isFirstSync: Boolean) : Simple()
        }

        class ConceptScreen(override val navigation: NavigationShow) : ToFragment(navigation)
        class SearchScreen(override val navigation: NavigationSearch) : ToFragment(navigation)
        class TemplateScreen(override val navigation: NavigationTemplate) : ToFragment(navigation)
        class AlphabeticalShowsScreen(override val navigation: NavigationAlphabeticalShow) : ToFragment(navigation)
        class ShowSearchScreen(override val navigation: NavigationShowSearch) : ToFragment(navigation)
        class ScheduleGridScreen(override val navigation: NavigationScheduleGrid) : ToFragment(navigation)
    }

    /**
     * These four belong to no branch, so a when over To must list them alongside ToActivity,
     * ToBottomSheet and ToFragment.
     */
    class WebViewScreen(override val navigation: NavigationToWebView) : To(navigation)
    class ToDialogFragment(override val navigation: NavigationDialog) : To(navigation)
    class AffiliateApp(override val navigation: NavigationToAffiliateApp) : To(navigation)
    class ShareBottomSheet(override val navigation: NavigationShare) : To(navigation)

    /**
     * Private, so only this file can create a Navigation without a payload.
     */
    private class NoArguments : Navigation()
}
