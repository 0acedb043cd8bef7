package app.di2

import app.di3.TokenSource
import zenreto.ZenretoTokenProvider

/** Forwarding adapter: TokenSource → ZenretoTokenProvider. */
internal class ForwardingAdapter(private val tokenSource: TokenSource) : ZenretoTokenProvider {
    /**
     * Each call is passed straight to TokenSource. Nothing is cached, and any exception propagates
     * to the caller.
     */
    override suspend fun getToken() = tokenSource.getToken()
}
