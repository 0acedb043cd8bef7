/*
 * Rewrites an audio URL so that its startDate query parameter holds the given instant in ISO-8601
 * text.
 */
package app.media2

import domain.StreamUrlSource
import io.ktor.http.URLBuilder
import kotlinx.datetime.Instant

class StreamUrlBuilder() : StreamUrlSource {

    override fun buildStreamUrl(audioUrl: String, startDate: Instant): String {
        return URLBuilder(audioUrl)
            .apply {
                // Existing startDate values are cleared before the new one is set, leaving exactly
                // one.
                parameters.remove("startDate")
                parameters["startDate"] = startDate.toString()
            }
            .buildString()
    }

}
