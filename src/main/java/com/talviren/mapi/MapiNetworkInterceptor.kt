package com.talviren.mapi

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of the MAPI client: a response the server sends without caching headers is
 * marked "no-cache", so OkHttp stores it and revalidates it on the next call.
 */
object MapiNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.header("Cache-Control") != null) return response
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "no-cache")
            .build()
    }
}
