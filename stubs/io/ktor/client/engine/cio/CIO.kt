// Stand-in for Ktor's CIO client engine (io.ktor:ktor-client-cio 3.x, not served): hands the
// requests to Ktor's OkHttp engine, which is served.
package io.ktor.client.engine.cio

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig

object CIO : HttpClientEngineFactory<OkHttpConfig> {
    override fun create(block: OkHttpConfig.() -> Unit): HttpClientEngine = OkHttp.create(block)
}
