package app.di2

import app.di3.AccessTokenProvider
import zenreto.ZenretoTokenProvider

/** Forwarding adapter: AccessTokenProvider → ZenretoTokenProvider. */
internal class ForwardingAdapter(private val tokenSource: AccessTokenProvider) : ZenretoTokenProvider {
    /**
     * Each call is passed straight to AccessTokenProvider. Nothing is cached, and any exception propagates
     * to the caller.
     */
    override suspend fun getToken() = tokenSource.getAccessToken()
}
