/*
 * Converts drop-zone responses into layout models. mapResponse handles the top-level zone
 * variants, and map handles the smaller content items those zones hold. Each branch hands the
 * widget to a dedicated mapper or fills a builder from the shared DslFactory. Leading-and-trailing
 * lists and columns feed their elements back through map, so one zone can mix text, buttons,
 * logos, icons, switches, check boxes and play controls. Unsupported variants and null items
 * become null.
 */
package app.mapper

import app.builder.ContentZone as DropZoneMini
import app.builder.DslFactory
import app.builder.LayoutZone
import dropzone.DropZoneMiniResponse
import dropzone.DropZoneDefaultResponse as DropZoneResponse
import progress.model.ProgressResponse

class WidgetMapper(
    private val progressMapper: ProgressMapper,
    private val buttonMapper: ButtonMapper,
    private val buttonTrayMapper: ButtonTrayMapper,
    private val textMapper: TextMapper,
    private val logoMapper: LogoMapper,
    private val actionBarMapper: ActionBarButtonsMapper,
    private val iconMapper: IconMapper,
    private val modelsFactory: DslFactory,
    private val switchMapper: ButtonResponseMapper,
    private val checkBoxMapper: CheckBoxMapper,
) {
    /**
     * Returns null only for Unsupported; every other variant yields a zone.
     */
    fun mapResponse(response: DropZoneResponse): LayoutZone? {
        return when (response) {
            is DropZoneResponse.ProgressWithButton -> mapProgressWithButton(response)
            is DropZoneResponse.LeadingAndTrailing -> mapLeadingAndTrailing(response)
            is DropZoneResponse.Actionbar -> mapActionBar(response)
            is DropZoneResponse.Column -> mapDropZone(response)
            is DropZoneResponse.ButtonTrayZone -> mapButtonTray(response)
            is DropZoneResponse.Unsupported -> null
        }
    }

    private fun mapText(text: DropZoneMiniResponse.Text): DropZoneMini {
        return DropZoneMini.TextZone(
            text = textMapper.toText(text.widget)
        )
    }

    private fun mapSwitch(toggle: DropZoneMiniResponse.Switch): DropZoneMini.Button {
        return DropZoneMini.Button(switchMapper.mapButton(toggle.widget))
    }

    /**
     * ButtonMapper.toButton can return null, and then this item is null rather than a wrapped
     * Button.
     */
    private fun mapButton(button: DropZoneMiniResponse.Button): DropZoneMini.Button? {
        return buttonMapper.toButton(button.widget)?.let{
            DropZoneMini.Button(button = it)
        }
    }

    private fun mapLogo(logo: DropZoneMiniResponse.Logo): DropZoneMini {
        return DropZoneMini.Logo(
            logoMapper.mapLogo(logo.widget)
        )
    }

    private fun mapIcon(icon: DropZoneMiniResponse.Icon): DropZoneMini.IconZone {
        return DropZoneMini.IconZone(iconMapper.map(icon.widget))
    }

    private fun mapCheckBox(checkBox: DropZoneMiniResponse.CheckBox): DropZoneMini {
        return DropZoneMini.CheckBoxZone(checkBoxMapper.map(checkBox.widget))
    }

    private fun mapDynamicPlay(dynamicPlay: DropZoneMiniResponse.DynamicPlayAndDuration): DropZoneMini.DynamicPlayAndDuration {

        return modelsFactory.dynamicPlayAndDuration{
            // requireNotNull throws IllegalArgumentException when ButtonMapper returns null, so a
            // play-and-duration item needs a mappable button, while mapButton just yields null.
            applyButton(dynamicPlay.widget.button) { requireNotNull(buttonMapper.toButton(it)) }

            val progressWidget = dynamicPlay.widget.progress
            // Only AodProgress is mapped; for any other progress type applyProgress is never
            // called.
            if (progressWidget is ProgressResponse.AodProgress) {
                applyProgress(
                    value = progressWidget,
                    transform = progressMapper::mapAudioProgress,
                )
            }
        }.build()
    }

    private fun mapActionBar(actionBar: DropZoneResponse.Actionbar): LayoutZone.ActionBarDropZone {
        return LayoutZone.ActionBarDropZone(
            actionBarMapper.mapActionBar(actionBar.widget)
        )
    }

    /**
     * Convert [DropZoneMiniResponse] to [DropZoneMini]
     */
    fun map(item: DropZoneMiniResponse?): DropZoneMini? {
        // Taking a nullable item lets list and column code pass elements straight through; null
        // and Unsupported both map to null.
        return when (item) {
            is DropZoneMiniResponse.Text -> mapText(item)
            is DropZoneMiniResponse.Button -> mapButton(item)
            is DropZoneMiniResponse.Logo -> mapLogo(item)
            is DropZoneMiniResponse.Icon -> mapIcon(item)
            is DropZoneMiniResponse.DynamicPlayAndDuration -> mapDynamicPlay(item)
            is DropZoneMiniResponse.Switch -> mapSwitch(item)
            is DropZoneMiniResponse.CheckBox -> mapCheckBox(item)
            is DropZoneMiniResponse.Unsupported, null -> null
        }
    }

    private fun mapProgressWithButton(progressWithButton: DropZoneResponse.ProgressWithButton): LayoutZone.ProgressWithButton {
        return modelsFactory.progressWithButton {
            // A null result from ButtonMapper is handed to setButton as is, without the
            // requireNotNull check used in mapDynamicPlay.
            setButton(progressWithButton.widget.button) { _ -> buttonMapper.toButton(progressWithButton.widget.button) }
            val progressWidget = progressWithButton.widget.progress
            if (progressWidget is ProgressResponse.AodProgress) {
                // As in mapDynamicPlay, progress other than AodProgress is not set.
                setProgress(progressWidget) { _ -> progressMapper.mapAudioProgress(progressWidget) }
            }
        }.build()
    }

    private fun mapButtonTray(buttonTray: DropZoneResponse.ButtonTrayZone): LayoutZone.ButtonTrayZone {
        return LayoutZone.ButtonTrayZone(
            widget = buttonTrayMapper.map(buttonTray.widget)
        )
    }

    private fun mapLeadingAndTrailing(leadingAndTrailing: DropZoneResponse.LeadingAndTrailing): LayoutZone.LeadingAndTrailing {
        return modelsFactory.buildLists {
            // Each element is cast to DropZoneMiniResponse? so it can go through map; an element
            // of any other type would throw ClassCastException here.
            setItemsFrom(leadingAndTrailing.widget.leading) { map(it as DropZoneMiniResponse?) }
            setHighlightsFrom(leadingAndTrailing.widget.trailing) { map(it as DropZoneMiniResponse?) }
        }.build()
    }

    private fun mapDropZone(column: DropZoneResponse.Column): LayoutZone.Column {
        // mapNotNull drops every element that maps to null. This covers null entries, Unsupported
        // ones and buttons that ButtonMapper cannot map, and the remaining items keep their order.
        return LayoutZone.Column(items = column.widget.mapNotNull(::map))
    }
}
