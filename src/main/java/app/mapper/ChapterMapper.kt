package app.mapper

import app.builder.DslFactory
import app.story.model.CardStoryResponse

/**
 * Maps a story card response to a chapter model at a given position.
 */
class ChapterMapper(
    private val modelsFactory: DslFactory,
    private val buttonMapper: ButtonMapper,
    private val textMapper: TextMapper,
    private val imageMapper: CardImageMapper,
    private val actionMapper: ActionMapper,
    private val paintMapper: PaintMapper,
    private val logoMapper: LogoMapper,
) {
    /**
     * The index is passed to build, so the chapter keeps its position in the story.
     */
    fun mapChapter(index: Int, response: CardStoryResponse) =
        modelsFactory.chapter {
            applyTitle(response.title) { textMapper.map(it) }
            applySubtitle(response.subtitle) { textMapper.map(it) }
            applyLogo(response.logo) { logoMapper.map(it) }
            applyBackgroundImage(response.backgroundImage) { imageMapper.map(it) }
            applyOverlay(response.overlay) { paintMapper.map(it) }
            applyPrimaryButton(response.primaryButton) { buttonMapper.map(it) }
            // The secondary button is only set when present, so a null never reaches the button
            // mapper.
            response.secondaryButton?.run { applySecondaryButton(this) { buttonMapper.map(it) } }
            applyDisplayAction(response.displayAction) { actionMapper.mapAction(it) }
        }.buildHero(index)
}
