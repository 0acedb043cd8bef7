/*
 * Checks the login screen in two stages. First, with no connector set, opening the screen must
 * create one from the manifest: production, with the OPENAPI brand. Then a connector pointed at a
 * local gate is set. Submitting from the password field's done action first shows the invalid
 * e-mail error; with a valid address, it logs in and finishes with RESULT_OK. The gate answers
 * every login with 200, so the e-mail error can only come from the form's own check.
 */
package com.talviren.account.ui.screen.login

import android.app.Activity
import android.os.Looper
import android.util.Base64
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sun.net.httpserver.HttpServer
import com.talviren.account.RfAccountConfiguration
import com.talviren.account.RfAccountConnector
import com.talviren.account.domain.model.RfAccountBrand
import com.talviren.account.domain.model.RfAccountEnvironment
import com.talviren.account.domain.model.toGateValue
import com.talviren.app.android_mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

// The login screen shows the field error for a bad e-mail, then logs in against a gate on this machine and closes with RESULT_OK.
@RunWith(RobolectricTestRunner::class)
class RfAccountLoginActivityTest {

    @Test
    fun showsEmailErrorThenLogsInAndFinishesOk() {
        val payload = Base64.encodeToString("""{"exp":${System.currentTimeMillis() / 1000 + 3600}}""".toByteArray(), Base64.NO_WRAP)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/login") { ex ->
            val body = """{"mail":"a@b.fr","token":"h.$payload.s","refreshToken":"r1","uuid":"u1"}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // Opened before anything set the SDK up (A2), the screen takes the SDK's settings from the
            // manifest: production, the brand it names.
            dropConnector()
            // Building the screen while no connector exists is what makes one from the manifest;
            // getInstance without a configuration then returns it.
            Robolectric.buildActivity(RfAccountLoginActivity::class.java).setup().get()
            val fromManifest = RfAccountConnector.getInstance(RuntimeEnvironment.getApplication()).configuration
            // Comparing pairs checks the environment and the brand in one assertion.
            assertEquals(RfAccountEnvironment.Prod to "OPENAPI", fromManifest.environment to fromManifest.brand.toGateValue())
            // The connector is a process-wide singleton: drop one left by another test so this one points at the local gate.
            dropConnector()
            RfAccountConnector.getInstance(RuntimeEnvironment.getApplication()) {
                RfAccountConfiguration(RfAccountBrand.values().first(),
                    RfAccountEnvironment.Overridden("http://127.0.0.1:${server.address.port}/"))
            }
            val activity = Robolectric.buildActivity(RfAccountLoginActivity::class.java).setup().get()
            val email = activity.findViewById<TextInputEditText>(R.id.rf_account_login_email_edittext)!!
            val password = activity.findViewById<TextInputEditText>(R.id.rf_account_login_password_edittext)!!
            val emailLayout = activity.findViewById<TextInputLayout>(R.id.rf_account_login_email_layout)!!

            email.setText("not-an-email")
            password.setText("secret")
            // The done action submits the form, which is the same path a keyboard's done key
            // takes.
            password.onEditorAction(EditorInfo.IME_ACTION_DONE)
            awaitMain { emailLayout.error != null }
            assertEquals(activity.getString(R.string.av_default_credentials_form_error_invalid_email), emailLayout.error.toString())

            // The password field still holds secret, so only the e-mail changes before the second
            // submit.
            email.setText("a@b.fr")
            password.onEditorAction(EditorInfo.IME_ACTION_DONE)
            awaitMain { activity.isFinishing }
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        } finally {
            server.stop(0)
            // Nor leave this one, on a stopped gate, to the next test.
            dropConnector()
        }
    }

    /**
     * Nulls the connector's static instance field by reflection, so the next getInstance call
     * starts from no connector.
     */
    private fun dropConnector() =
        RfAccountConnector::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    /**
     * Polls for up to ten seconds, idling the main looper and sleeping 20 ms between checks so
     * that work on other threads can post back. It returns silently on timeout, which leaves the
     * following assertion to fail.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
