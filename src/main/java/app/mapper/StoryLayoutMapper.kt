package app.mapper

import app.builder.DslFactory
import app.builder.Story
import app.highlight.HighlightMapper
import app.layout5.LayoutBuilder
import app.story.model.StoryResponse

/**
 * Builds a story layout whose containers come from the story's highlights.
 */
class StoryLayoutMapper(
    private val modelsFactory: DslFactory,
    private val highlightMapper: HighlightMapper,
) {

    /**
     * The built story takes the response's id.
     */
    fun mapStory(storyResponse: StoryResponse): Story {
        return modelsFactory.layout { fillStoryLayout(storyResponse, this) }
            .build(storyResponse.id())
    }

    private fun fillStoryLayout(
        storyResponse: StoryResponse,
        layout: LayoutBuilder,
    ) {
        // Each highlight is mapped together with the container id it belongs to.
        layout.highlightContainers(storyResponse.highlights()) { containerId, highlight ->
            highlightMapper.map(containerId, highlight)
        }
    }
}
