/*
 * Three suspending fetches. A remote layout request yields either a LayoutBuilder or a
 * ContentSection, while a remote highlight request yields a HighlightContainerBuilder that may be
 * null.
 */
package app.repository

import app.builder.ContentSection
import app.builder.HighlightRequest
import app.layout5.HighlightContainerBuilder
import app.layout5.LayoutBuilder
import fr.talviren.domain.models.LayoutRequest

/**
 * Server-driven layouts and highlights (app.content.LayoutRepository implements it).
 */
interface LayoutRepository {
    suspend fun fetchLayoutBuilder(request: LayoutRequest.Remote): LayoutBuilder

    suspend fun fetchContentSection(remote: LayoutRequest.Remote): ContentSection

    suspend fun fetchLayout(request: HighlightRequest.Remote): HighlightContainerBuilder?
}
