package ui.mapper

import app.builder.Writer
import app.ui.model.UiDsl
import ui.cardstory.CardStoryUiModel

class StoryUiMapper(
    private val uiModelsFactory: UiDsl,
    private val buttonUiMapper: ButtonUiMapper,
    private val paintUiMapper: PaintUiMapper,
    private val textUiMapper: TextUiMapper,
    private val imageUiMapper: CardImageUiMapper2,
    private val logoUiMapper: LogoUiMapper,
) {
    /**
     * The primary button is optional and only set when present; the secondary button is always
     * passed to the mapper.
     */
    fun toStoryUi(cardStory: Writer): CardStoryUiModel {
        return uiModelsFactory.storyItem {
            // A null primary button leaves the story built without one.
            cardStory.primaryButton()?.let {
                setPrimaryButton(buttonUiMapper.mapButton(it))
            }
        }.build(
            title = textUiMapper.mapText(cardStory.title()),
            subtitle = textUiMapper.mapText(cardStory.subtitle()),
            logo = logoUiMapper.mapLogo(cardStory.logo()),
            background = imageUiMapper.toImageModel(cardStory.backgroundImage()),
            reflet = paintUiMapper.toPaintUi(cardStory.overlay()),
            secondaryButton = buttonUiMapper.mapButton(cardStory.secondaryButton()),
        )
    }
}
