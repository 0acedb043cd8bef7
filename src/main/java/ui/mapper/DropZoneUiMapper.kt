package ui.mapper

import app.builder.ContentZone
import app.builder.LayoutZone
import app.ui.model.Accessory
import app.ui.model.FooterZone
import app.ui.model.UiDsl

/**
 * Turns layout zones and content zones into footer and accessory models through the factory's
 * sub-factories.
 */
class DropZoneUiMapper 
constructor(
 
    private val uiModelsFactory: UiDsl,
    private val buttonUiMapper: ButtonUiMapper,
    private val buttonTrayUiMapper: ButtonGroupUiMapper,
    private val checkBoxUiMapper: CheckBoxUiMapper,
    private val textUiMapper: TextUiMapper,
    private val logoUiMapper: LogoUiMapper,
    private val iconUiMapper: IconUiMapper,
    private val listeningProgressUiMapper: ProgressUiMapper,
    private val actionBarUiMapper: ActionBarUiMapper

) {

    // One branch per zone kind; the when is exhaustive, so a new zone kind must get a mapping
    // here.
    fun toDropZoneUiModel(dropZoneDefault: LayoutZone): FooterZone = when (dropZoneDefault) {
        is LayoutZone.ProgressWithButton -> uiModelsFactory.contentFactory().run {
            // Progress is mapped together with the playback state so the bar reflects whether the
            // content is currently playing.
            progressWithButton(
                progress = listeningProgressUiMapper.mapProgress(
                    dropZoneDefault.progress,
                    dropZoneDefault.contentPlaybackState,
                ),
                button = buttonUiMapper.mapButton(dropZoneDefault.button),
            )
        }

        is LayoutZone.LeadingAndTrailing -> uiModelsFactory.contentFactory().run {
            // Leading and trailing lists keep their order, and each entry is mapped as a single
            // accessory.
            ofLeadingTrailing(
                leading = dropZoneDefault.leading.map(::toDropZoneMiniUiModel),
                trailing = dropZoneDefault.trailing.map(::toDropZoneMiniUiModel),
            )
        }

        is LayoutZone.ActionBarDropZone -> uiModelsFactory.contentFactory().run {
            // The action bar comes from the zone's widget as a whole.
            actionBar(actionBar = actionBarUiMapper.mapActionBar(dropZoneDefault.widget))
        }

        is LayoutZone.Column -> uiModelsFactory.contentFactory().run {
            // A column becomes a list of accessories in the same order as its items; an empty
            // column yields an empty list.
            ofItems(dropZoneDefault.items.map(::toDropZoneMiniUiModel))
        }

        is LayoutZone.ButtonTrayZone -> uiModelsFactory.contentFactory().run {
            // The button tray is mapped as a whole group, not as separate buttons.
            buttonGroup(buttonTray = buttonTrayUiMapper.mapButtonGroup(dropZoneDefault.widget))
        }

    }

    // Maps the small zones used inside footers and column or leading/trailing lists to single
    // accessories.
    fun toDropZoneMiniUiModel(dropZoneMini: ContentZone): Accessory = when (dropZoneMini) {
        is ContentZone.TextZone -> uiModelsFactory.accessoryFactory().run {
            text(text = textUiMapper.mapText(dropZoneMini.text))
        }
        is ContentZone.Button2 -> uiModelsFactory.accessoryFactory().run {
            button(button = buttonUiMapper.mapButton(dropZoneMini.button))
        }
        is ContentZone.CheckBoxZone -> uiModelsFactory.accessoryFactory().run {
            checkBox(checkbox = checkBoxUiMapper.mapCheckBox(dropZoneMini.checkBox))
        }
        is ContentZone.Logo -> uiModelsFactory.accessoryFactory().run {
            logo(logo = logoUiMapper.mapLogo(dropZoneMini.logo))
        }
        is ContentZone.IconZone -> uiModelsFactory.accessoryFactory().run {
            icon(icon = iconUiMapper.mapIcon(dropZoneMini.icon))
        }
        is ContentZone.DynamicPlayAndDuration -> uiModelsFactory.accessoryFactory().run {
            // Duration display and play button are built from the same zone so they stay tied to
            // one piece of content.
            dynamicPlayAndDuration(
                duration = listeningProgressUiMapper.mapProgress(
                    progress = dropZoneMini.progress,
                    contentPlaybackState = dropZoneMini.contentPlaybackState,
                ),
                playButton = buttonUiMapper.mapButton(dropZoneMini.button),
            )
        }
    }
}
