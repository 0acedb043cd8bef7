package ui.mapper

import app.builder.CardStory as Writer
import app.ui.model.UiDsl
import ui.cardstory.CardStoryUiModel

class StoryUiMapper(
    private val uiModelsFactory: UiDsl,
    private val buttonUiMapper: ButtonUiMapper,
    private val paintUiMapper: PaintUiMapper,
    private val textUiMapper: TextUiMapper,
    private val imageUiMapper: ImageShapeUiMapper,
    private val logoUiMapper: LogoUiMapper,
) {
    /**
     * The secondary button is optional and only set when present; the primary button is always
     * passed to the mapper.
     */
    fun toStoryUi(cardStory: Writer): CardStoryUiModel {
        return uiModelsFactory.buildHero {
            // A null secondary button leaves the story built without one.
            cardStory.secondaryButton?.let {
                setSecondaryButton(buttonUiMapper.mapButton(it))
            }
        }.build(
            title = textUiMapper.mapText(cardStory.title),
            subtitle = textUiMapper.mapText(cardStory.subtitle),
            logo = logoUiMapper.mapLogo(cardStory.logo),
            backgroundImage = imageUiMapper.toImageModel(cardStory.backgroundImage),
            overlay = paintUiMapper.toPaintUi(cardStory.overlay),
            primaryButton = buttonUiMapper.mapButton(cardStory.primaryButton),
        )
    }
}
