/*
 * Wraps caller-supplied content in an Embed with a base URL that keeps its default until
 * setBaseUrl gets a non-null value.
 */
package app.layout5

import app.builder.Embed

class WebContentBuilder {
    private var baseUrl: String = "https://broadcaster.example"

    fun build(content: String): Embed = Embed(
        content = content,
        baseUrl = baseUrl,
    )

    fun setBaseUrl(baseUrl: String?) {
        if (baseUrl != null) {
            this.baseUrl = baseUrl
        }
    }
}
