/*
 * Uses the app's real Koin graph to turn settings layout requests into pages, and checks their
 * content through each built page's toString. One request comes from resolving a notifications
 * deep link, which yields a restore event whose saved state is the settings tab. The others come
 * from the layout request factory: one for the default settings page and one for the page with the
 * id credits.
 */
package app.repository

import app.builder.DslFactory
import app.enums.PlayerController
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import com.talviren.app.android_mobile.idleUntil
import com.talviren.presentation.navigation.internal.content.AppState
import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import fr.talviren.domain.models.LayoutRequest
import navigation2.DeeplinkHandler
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config

// Settings pages, as the settings screen loads them: the new-episodes notifications deep link
// (N20) and the Settings page's "Crédits" row (N21) open pages the app has.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class SettingsLayoutsTest {

    @Test
    fun deepLinkAndCreditsRowOpenTheirPages() {
        val koin = GlobalContext.get()
        // Waits for start-up to provide the player controller before looking up other definitions.
        idleUntil { koin.getOrNull<PlayerController>() != null }
        val pages = koin.get<LayoutSettingsRepository>()
        fun page(request: LayoutRequest.Settings) = pages.getLayoutSettings(request).build().toString()

        val link = koin.get<DeeplinkHandler>().toDeeplinkNavigation("/notifications_new_episodes", "")
        // The casts fail the test if the deep link resolves to anything other than a restore onto
        // the settings tab.
        val episodes = ((link.navEvent as ContentNavEvent.Restore).savedState as AppState.Tabbed.Settings).layoutRequest
        assertTrue(page(episodes as LayoutRequest.Settings).contains("Recevez une notification à chaque nouvel épisode"))

        val requests = koin.get<DslFactory>().layoutRequest()
        // The default settings page must hold an entry whose id is credits, the id the next
        // request opens.
        assertTrue(page(requests.createSettings()).contains("Settings(id=credits"))
        assertTrue(page(requests.createSettings("credits")).contains("Talviren"))
    }
}
