package app.repository

import android.os.Looper
import app.builder.DslFactory
import app.enums.PlayerController
import com.google.firebase.provider.FirebaseInitProvider
import com.talviren.app.android_mobile.AndroidMobileApplication
import com.talviren.app.android_mobile.AppTestRunner
import com.talviren.presentation.navigation.internal.content.AppState
import com.talviren.presentation.navigation.internal.content.ContentNavEvent
import fr.talviren.domain.models.LayoutRequest
import java.time.Duration
import navigation2.DeeplinkHandler
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Settings pages, as the settings screen loads them: the new-episodes notifications deep link
// (N20) and the Settings page's "Crédits" row (N21) open pages the app has.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class SettingsLayoutsTest {

    // The player modules' singles (its cache, its downloads) outlive the start: drop them for the next test.
    @After
    fun tearDown() { stopKoin(); org.koin.dsl.koinApplication { modules(app.di5.coreModule) }.close() }

    @Test
    fun deepLinkAndCreditsRowOpenTheirPages() {
        // What a device does from the manifest before the start (as in SearchViewModelTest).
        val app = RuntimeEnvironment.getApplication()
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Exception in thread \"${t.name}\""); e.printStackTrace() }
        }
        app.getSharedPreferences("com.google.firebase.crashlytics", 0).edit().putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
        val koin = GlobalContext.get()
        val until = System.currentTimeMillis() + 20_000
        while (koin.getOrNull<PlayerController>() == null) {
            check(System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val pages = koin.get<LayoutSettingsRepository>()
        fun page(request: LayoutRequest.Settings) = pages.getLayoutSettings(request).build().toString()

        val link = koin.get<DeeplinkHandler>().toDeeplinkNavigation("/notifications_new_episodes", "")
        val episodes = ((link.navEvent as ContentNavEvent.Restore).savedState as AppState.Tabbed.Settings).layoutRequest
        assertTrue(page(episodes as LayoutRequest.Settings).contains("Recevez une notification à chaque nouvel épisode"))

        val requests = koin.get<DslFactory>().layoutRequest()
        assertTrue(page(requests.createSettings()).contains("Settings(id=credits"))
        assertTrue(page(requests.createSettings("credits")).contains("Talviren"))
    }
}
