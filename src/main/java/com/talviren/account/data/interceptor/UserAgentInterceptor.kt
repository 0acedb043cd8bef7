/*
 * OkHttp interceptor that rebuilds each request, replacing its User-Agent header with the fixed
 * string given at construction.
 */
package com.talviren.account.data.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the host application's User-Agent on every account request.
 */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
