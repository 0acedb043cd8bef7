/*
 * Boots the app under the project's Robolectric runner and checks, through the global Koin context
 * and the player's own module, what the Application's start left registered: the Application
 * itself, the production EnvironmentConfig, the push small icon, and the player's media session
 * callback and car library. Robolectric creates the configured application before each test body
 * runs, so the tests only read state and need no call order.
 */
package com.talviren.app.android_mobile

import android.app.Application
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import app.car.CarLibrary
import app.car.CarRequest
import app.koin.AppKoinModule
import com.batch.android.Batch
import kotlinx.coroutines.runBlocking
import model.MappedLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.BackendEnvironment
import unnamed.EnvironmentConfig
import unnamed.HostConfig
import unnamed.ProductionHost
import unnamed.ReleaseChannel
import kotlin.time.Duration.Companion.minutes

// A production start registers the app and its production environment in Koin before anything
// else runs.
@RunWith(AppTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class AndroidMobileApplicationTest {

    @Test
    fun productionStartRegistersItsEnvironment() {
        val app = RuntimeEnvironment.getApplication() as AndroidMobileApplication
        val koin = GlobalContext.get()
        assertSame(app, koin.get<Application>())
        val config = koin.get<EnvironmentConfig>()
        assertEquals(5.minutes, config.refreshInterval)
        assertEquals(ReleaseChannel.Release, config.releaseChannel)
        assertEquals(BackendEnvironment.Production, config.backendConfig.environment)
        assertEquals(app.filesDir.absolutePath, config.backendConfig.storagePath)
        // The expected value is a freshly built HostConfig compared by equals, so the host, the
        // false flag and 20 must all match at once.
        assertEquals(HostConfig(ProductionHost, false, 20), config.hostConfig)
        assertEquals(R.drawable.vd_talviren_logo, Batch.Push.getSmallIconResourceId())
    }

    // The start hands the app's voice search and its layouts (the car library Android Auto
    // browses) to the player, so the player's Koin can build the media session's callback.
    @Test
    fun startBuildsTheMediaSessionCallback() {
        // The result is unused; the call only ensures the application exists before the player's
        // module is queried.
        RuntimeEnvironment.getApplication()
        // The callback needs the voice search (ModeSource) in the player's Koin.
        assertNotNull(AppKoinModule.module.get<MediaLibrarySession.Callback>())
        // The car's root page is the app's root tabs.
        val tabs = runBlocking { AppKoinModule.module.get<CarLibrary>().handleRequest(CarRequest.Tabs) }.getOrThrow() as MappedLayout
        // single() fails unless the root layout has exactly one item, and its section titles must
        // be exactly these two, in this order.
        assertEquals(listOf("Directs", "Podcasts"), tabs.items.single().sections.map { it.title })
    }
}
