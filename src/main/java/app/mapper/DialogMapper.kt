/*
 * Builds alert and tooltip Message objects from modal responses with a dialog builder, filling in
 * the title, subtitle, optional image, text alignment and button tray. The button tray mapper is
 * taken from its provider only the first time it is used and is then reused, so building this
 * class never calls the provider.
 */
package app.mapper

import app.message.ModalAlertResponse
import app.message.ModalTooltipResponse
import app.builder.DslFactory
import fr.talviren.domain.models.Message
import app.builder.TextModel as Text
import image.ImageShape

class DialogMapper(
    modelsFactory: DslFactory,
    cardImageMapper: ImageMapper,
    buttonTrayMapperProvider: Options,
) {
    private val modelsFactory: DslFactory
    private val cardImageMapper: ImageMapper
    private val buttonTrayMapperLazy: Lazy<ButtonTrayMapper>

    init {
        this.modelsFactory = modelsFactory
        this.cardImageMapper = cardImageMapper

        buttonTrayMapperLazy = lazy {
            buttonTrayMapperProvider.get()
        }
    }

    fun mapAlertMessage(response: ModalAlertResponse): Message =
        modelsFactory.dialog {
            setTitle(response.title)
            setSubtitle(response.description)
            mapButtonTray(response.buttonTray) { _ -> buttonTrayMapper.map(response.buttonTray) }
        }.buildAlert()

    fun mapDialogMessage(response: ModalTooltipResponse): Message =
        modelsFactory.dialog {
            // A response with no cover image passes null to mapImage instead of calling
            // cardImageMapper.
            mapImage(response.coverModal.image?.let { cardImageResponse ->
                cardImageMapper.map(cardImageResponse)
            }) { it as ImageShape }
            // Any alignment other than "leading" or "center" makes requireNotNull throw
            // IllegalArgumentException and aborts the whole tooltip; the cast also throws if the
            // value passed in is not a String.
            mapTextAlignment(response.coverModal.titles.alignment) { alignment ->
                requireNotNull(mapTextAlignment(alignment as String))
            }
            setTitle(response.coverModal.titles.title)
            setSubtitle(response.coverModal.titles.subtitle)
            mapButtonTray(response.buttonTray) { _ -> buttonTrayMapper.map(response.buttonTray) }
        }.buildTooltip()

    private fun mapTextAlignment(alignment: String): Text.TextAlign? =
        when (alignment) {
            "leading" -> Text.TextAlign.Start
            "center" -> Text.TextAlign.Center
            else -> null
        }

    private val buttonTrayMapper: ButtonTrayMapper
        get() = buttonTrayMapperLazy.value
}
