/*
 * Starts a local HTTP server as the login gate, points the account connector at it, and logs in
 * twice through the login use case. The gate accepts only a body containing the password secret;
 * otherwise it answers 401 with errCode e101. That refusal must surface as MailOrPasswordInvalid,
 * with the manager still disconnected. The successful login returns a token whose exp is an hour
 * ahead, after which the manager built on the same connector reports a connection and gives that
 * token's bearer header.
 */
package com.talviren.account

import android.util.Base64
import com.sun.net.httpserver.HttpServer
import com.talviren.account.domain.error.CredentialsFormFailure
import com.talviren.account.domain.error.RfAccountAPIFailure
import com.talviren.account.domain.interactor.base.model.BaseFormFields
import com.talviren.account.domain.model.RfAccountBrand
import com.talviren.account.domain.model.RfAccountEnvironment
import com.talviren.account.domain.model.RfAccountResultAsync
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

// Logging in against a gate on this machine stores the account; the host then gets its bearer header.
@RunWith(RobolectricTestRunner::class)
class RfAccountLoginTest {

    @Test
    fun logsInAndGivesTheHostItsAuthorizationHeader() = runBlocking {
        // Only the middle part of the token carries data: JSON with an exp one hour ahead, in
        // seconds.
        val payload = Base64.encodeToString("""{"exp":${System.currentTimeMillis() / 1000 + 3600}}""".toByteArray(), Base64.NO_WRAP)
        val jwt = "h.$payload.s"
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/login") { ex ->
            val ok = ex.requestBody.reader().readText().contains("\"password\":\"secret\"")
            val body = (if (ok) """{"mail":"a@b.fr","token":"$jwt","refreshToken":"r1","uuid":"u1"}""" else """{"errCode":"e101"}""").toByteArray()
            // The exact body length is sent, so the client reads a fixed-length response.
            ex.sendResponseHeaders(if (ok) 200 else 401, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val connector = RfAccountConnector.getInstance(app) {
                RfAccountConfiguration(RfAccountBrand.values().first(),
                    RfAccountEnvironment.Overridden("http://127.0.0.1:${server.address.port}/"))
            }
            // Built on the same connector the login use case comes from, so it sees the account
            // that login stores.
            val manager = RfAccountManager.newInstance(app, connector)
            val login = connector.component.loginUseCase

            val refused = login.execute(BaseFormFields.WithEmailAndPassword("a@b.fr", "wrong"))
            // These casts fail the test with a ClassCastException if the result or the failure has
            // any other type.
            val failure = (refused as RfAccountResultAsync.Failed).failure as CredentialsFormFailure.API
            assertTrue(failure.apiError is RfAccountAPIFailure.Login.MailOrPasswordInvalid)
            assertFalse(manager.isConnected())

            val done = login.execute(BaseFormFields.WithEmailAndPassword("a@b.fr", "secret"))
            assertEquals("u1", (done as RfAccountResultAsync.Completed).data.uuid)
            assertTrue(manager.isConnected())
            assertEquals("Bearer $jwt", manager.getUserAuthorizationHeader())
        } finally {
            server.stop(0)
        }
    }
}
