/*
 * Maps a story response to a ContentSection: each highlight becomes a layout item through
 * HighlightMapper.
 */
package app.mapper

import app.builder.DslFactory
import app.builder.ContentSection as Story
import app.highlight.HighlightMapper
import app.layout5.LayoutBuilder
import app.story.model.StoryResponse

class StoryLayoutMapper(
    private val modelsFactory: DslFactory,
    private val highlightMapper: HighlightMapper,
) {

    /**
     * The built story opens at the response's index.
     */
    fun mapStory(storyResponse: StoryResponse): Story {
        return modelsFactory.layout { fillStoryLayout(storyResponse, this) }
            .buildIndexed(storyResponse.index)
    }

    private fun fillStoryLayout(
        storyResponse: StoryResponse,
        layout: LayoutBuilder,
    ) {
        // The layout builder supplies each item's container id, which is passed along with its
        // highlight to HighlightMapper.
        layout.items(storyResponse.highlights) { containerId, highlight ->
            highlightMapper.createHighlight(containerId, highlight)
        }
    }
}
