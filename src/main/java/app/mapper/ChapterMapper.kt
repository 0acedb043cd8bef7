/*
 * Builds a chapter model from a CardStoryResponse by filling a DslFactory chapter builder,
 * converting each response field with its own injected mapper, then finishing with buildHero at
 * the given index. The lambdas ignore their argument and map the response field directly.
 */
package app.mapper

import app.builder.DslFactory
import app.story.model.CardStoryResponse

class ChapterMapper(
    private val modelsFactory: DslFactory,
    private val buttonMapper: ButtonMapper,
    private val textMapper: TextMapper,
    private val imageMapper: ImageMapper,
    private val actionMapper: ActionMapper,
    private val paintMapper: PaintMapper,
    private val logoMapper: LogoMapper,
) {
    fun mapChapter(index: Int, response: CardStoryResponse) =
        modelsFactory.chapter {
            applyTitle(response.title) { _ -> textMapper.toText(response.title) }
            applySubtitle(response.subtitle) { _ -> textMapper.toText(response.subtitle) }
            applyLogo(response.logo) { _ -> logoMapper.mapLogo(response.logo) }
            applyBackgroundImage(response.backgroundImage) { _ -> imageMapper.map(response.backgroundImage) }
            applyOverlay(response.overlay) { _ -> paintMapper.map(response.overlay) }
            applyPrimaryButton(response.primaryButton) { _ -> buttonMapper.toButton(response.primaryButton) }
            // Only the secondary button is null-checked here; when it is null, its setter is never
            // called.
            response.secondaryButton?.let { button -> applySecondaryButton(button) { _ -> buttonMapper.toButton(button) } }
            applyDisplayAction(response.displayAction) { _ -> actionMapper.mapAction(response.displayAction) }
        }.buildHero(index)
}
