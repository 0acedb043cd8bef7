/*
 * Adds a custom phase right after Render so a handler sees each request's rendered body and can
 * swap it before later phases run and the request is sent.
 */
package app.render

import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.content.OutgoingContent
import io.ktor.util.pipeline.PipelinePhase

// Lets the handler replace the rendered request body; a null result keeps the body as it is.
object AfterRenderPlugin : ClientHook<suspend (HttpRequestBuilder, OutgoingContent) -> OutgoingContent?> {
    private val afterRenderKey = PipelinePhase("AfterRender")

    override fun install(
        client: HttpClient,
        handler: suspend (HttpRequestBuilder, OutgoingContent) -> OutgoingContent?,
    ) {
        // Placing the phase after Render means the subject has already been converted to
        // OutgoingContent, which the cast below relies on.
        client.requestPipeline.insertPhaseAfter(HttpRequestPipeline.Render, afterRenderKey)
        client.requestPipeline.intercept(afterRenderKey) {
            val content = subject as OutgoingContent
            val result = handler.invoke(this.context, content)
            // proceedWith hands the replacement to every later phase.
            result?.let { proceedWith(it) }
        }
    }
}
