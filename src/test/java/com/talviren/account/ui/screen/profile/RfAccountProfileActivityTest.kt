/*
 * Logs in through the use case against a local gate before opening the profile screen, so the
 * screen starts with a stored account. The test waits for the logout row's summary to show the
 * e-mail, then clicks the row and confirms with the dialog's positive button. It waits for the
 * screen to finish, after which the manager reports no connection. The connector singleton is
 * cleared before and after the test so that each test builds its own.
 */
package com.talviren.account.ui.screen.profile

import android.content.DialogInterface
import android.os.Looper
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.sun.net.httpserver.HttpServer
import com.talviren.account.RfAccountConfiguration
import com.talviren.account.RfAccountConnector
import com.talviren.account.RfAccountManager
import com.talviren.account.domain.interactor.base.model.BaseFormFields
import com.talviren.account.domain.model.RfAccountBrand
import com.talviren.account.domain.model.RfAccountEnvironment
import com.talviren.app.android_mobile.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress

// Signed in against a gate on this machine, the profile's logout row shows the e-mail; confirming the logout signs out and closes the screen.
@RunWith(RobolectricTestRunner::class)
class RfAccountProfileActivityTest {
    @Test
    fun showsEmailThenLogsOutAndFinishes() {
        val payload = Base64.encodeToString("""{"exp":${System.currentTimeMillis() / 1000 + 3600}}""".toByteArray(), Base64.NO_WRAP)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The root context catches every path, so login and any call the profile screen makes all
        // get the same 200 account JSON.
        server.createContext("/") { ex ->
            val body = """{"mail":"a@b.fr","token":"h.$payload.s","refreshToken":"r1","uuid":"u1"}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            dropConnector() // process-wide singleton: point it at this gate, not one left by another test
            val connector = RfAccountConnector.getInstance(app) {
                RfAccountConfiguration(RfAccountBrand.values().first(), RfAccountEnvironment.Overridden("http://127.0.0.1:${server.address.port}/"))
            }
            // runBlocking waits for the login to complete, so the account is stored before the
            // manager and the screen read it.
            runBlocking { connector.component.loginUseCase.execute(BaseFormFields.WithEmailAndPassword("a@b.fr", "secret")) }
            val manager = RfAccountManager.newInstance(app, connector)
            assertTrue(manager.isConnected())
            val activity = Robolectric.buildActivity(RfAccountProfileActivity::class.java).setup().get()
            // single fails the test unless the activity holds exactly one fragment.
            val fragment = activity.supportFragmentManager.fragments.single() as ProfilePreferenceFragment
            val logoutRow = fragment.findPreference<Preference>(activity.getString(R.string.av_default_profile_logout_key))!!
            // The summary is filled after setup returns, so the test waits for it rather than
            // reading it at once.
            awaitMain { logoutRow.summary != null }
            assertEquals("a@b.fr", logoutRow.summary.toString())
            // The click opens a confirmation dialog, and the latest dialog's positive button
            // confirms the logout.
            logoutRow.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            awaitMain { activity.isFinishing }
            assertTrue(activity.isFinishing)
            assertFalse(manager.isConnected())
        } finally { server.stop(0); dropConnector() } // nor leave one on a stopped gate to the next test
    }

    private fun dropConnector() = RfAccountConnector::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    /**
     * Polls for up to ten seconds, idling the main looper with 20 ms sleeps, and ends silently on
     * timeout so that the next assertion reports the failure.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }
}
