package com.talviren.app.android_mobile

import android.app.Application
import com.batch.android.Batch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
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
@RunWith(RobolectricTestRunner::class)
@Config(application = AndroidMobileApplication::class)
class AndroidMobileApplicationTest {

    // Koin is process-wide; each test's application starts it again.
    @After
    fun tearDown() = stopKoin()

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
        assertEquals(HostConfig(ProductionHost, false, 20), config.hostConfig)
        assertEquals(R.drawable.vd_talviren_logo, Batch.Push.getSmallIconResourceId())
    }
}
