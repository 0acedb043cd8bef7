/*
 * Turns a deeplink's NavigationDestination into a tab event that restores a chosen app state and,
 * for live stations, carries a play action. toDeeplinkNavigation is the entry point.
 * resolveTabState picks the state and delegates to the settings, account and layout builders,
 * which ask modelsFactory for fresh layout requests. playActionFor works out the optional action
 * from the same destination on its own.
 */
package app.navigation.debug

import app.builder.DslFactory
import com.talviren.presentation.navigation.internal.Tab
import com.talviren.presentation.navigation.internal.content.AppState
import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import com.talviren.presentation.navigation.internal.tab.TabEvent
import fr.talviren.domain.models.AccountParams
import fr.talviren.domain.models.Action
import navigation2.NavigationDestination

internal class DeeplinkResolver(
    private val modelsFactory: DslFactory,
) {
    /**
     * Example: a PlayStation destination with id "x" yields a restore to the Home tab plus
     * playLive("x"). Every other destination yields a null play action.
     */
    fun toDeeplinkNavigation(deeplink: NavigationDestination): TabEvent.DeeplinkNavigation =
        TabEvent.DeeplinkNavigation(
            navEvent = ContentNavEvent.Restore(savedState = resolveTabState(deeplink)),
            playAction = playActionFor(deeplink),
        )

    /**
     * The when covers every destination type. Library, Downloads, NewEpisodes and StartedEpisodes
     * all land on the Library tab, while PlayStation and Unknown both fall back to Home.
     */
    private fun resolveTabState(deeplink: NavigationDestination): AppState =
        when (deeplink) {
            is NavigationDestination.Search -> AppState.Tabbed.Discovery
            is NavigationDestination.Home -> AppState.Tabbed.Home
            is NavigationDestination.Library,
            NavigationDestination.Downloads,
            NavigationDestination.NewEpisodes,
            NavigationDestination.StartedEpisodes,
                -> AppState.Tabbed.Library
            is NavigationDestination.Music -> AppState.Tabbed.Music
            is NavigationDestination.Lives -> AppState.Tabbed.Lives
            is NavigationDestination.Register -> accountState()
            is NavigationDestination.Settings -> settingsState()
            is NavigationDestination.SettingsEpisodeNotifications -> settingsState("followedPodcasts")
            is NavigationDestination.PlayStation -> AppState.Tabbed.Home
            is NavigationDestination.Unknown -> AppState.Tabbed.Home
            is NavigationDestination.LegacyTemplate -> stateForBrandDeeplink(deeplink.id)
            is NavigationDestination.Layout -> buildLayoutState(deeplink.id)
        }

    /**
     * Shared by Layout destinations and known legacy brands: the state sits on the Home tab, and
     * going back leads to Home.
     */
    private fun buildLayoutState(id: String): AppState = AppState.Tabbed.Layout(
        layoutRequest = modelsFactory.layoutRequest().createDefault(id),
        previous = AppState.Tabbed.Home,
        tab = Tab.Home,
    )

    /**
     * Register opens sign-up on the Library tab, with the settings screen as its previous state.
     */
    private fun accountState(): AppState = AppState.Tabbed.Account(
        previous = settingsState(),
        tab = Tab.Library,
        params = AccountParams.SignUp(false, Action.None, false),
    )

    /**
     * A brand that brandIdFor does not know falls back to Home instead of opening a layout.
     */
    private fun stateForBrandDeeplink(brand: String): AppState =
        brandIdFor(brand)?.let { buildLayoutState(it) }
            ?: AppState.Tabbed.Home

    // Maps a legacy brand deeplink to the id of its layout
    private fun brandIdFor(brand: String): String? =
        when (brand) {
            "brand_mouv" -> "f4a11937-6230-4a62-9bd6-3b2bd91cf259"
            "brand_bleu" -> "82416377-a036-4adf-a666-6829f07fa9a7"
            "brand_info" -> "9c745e48-69ff-4e1e-a3c6-830b03d072bf"
            "brand_culture" -> "5122f420-ddda-43b5-b67b-4ba1bc1bae39"
            "brand_fip" -> "170306fd-2aa1-4236-9ea4-48009f6e79dc"
            "brand_inter" -> "9fe80b84-592e-4a16-8036-1299a3ccde5b"
            "brand_musique" -> "66b1eda6-d9f3-4d6f-a561-0970d49a8ec5"
            else -> null
        }

    /**
     * Settings and episode notifications differ only by id, for example
     * settingsState("followedPodcasts") against the default "settings".
     */
    private fun settingsState(id: String = "settings"): AppState =
        AppState.Tabbed.Settings(
            previous = AppState.Tabbed.Home,
            layoutRequest = modelsFactory.layoutRequest().createSettings(id),
        )

    /**
     * Only a PlayStation with a non-null id produces an action. A failed cast or a null id
     * short-circuits to null.
     */
    private fun playActionFor(deeplink: NavigationDestination): Action.Play.Live? =
        (deeplink as? NavigationDestination.PlayStation)
            ?.id?.let { modelsFactory.action { }.playLive(it) }
}
