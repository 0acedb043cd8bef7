/*
 * Maps layout zones and their smaller content zones into UI footer and accessory models. The outer
 * mapper picks a content builder for each zone kind and hands each widget to its injected mapper.
 * Zones that hold lists of inner content call the inner mapper for each element, and that mapper
 * builds one accessory per content kind. Both builders come from the shared UI factory and are
 * requested anew on every branch.
 */
package ui.mapper

import app.builder.ContentZone
import app.builder.LayoutZone
import app.ui.model.Accessory
import app.ui.model.FooterZone
import app.ui.model.UiDsl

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

    // Each branch asks the factory for a fresh content builder and calls one of its constructors
    // inside run, so that constructor is called on the builder. Because the when is the function's
    // result, it must cover every zone kind it is given, and a new kind needs a branch here before
    // it compiles.
    fun toDropZoneUiModel(dropZoneDefault: LayoutZone): FooterZone = when (dropZoneDefault) {
        is LayoutZone.ProgressWithButton -> uiModelsFactory.buildContent().run {
            ofPlayWithProgress(
                progress = listeningProgressUiMapper.mapProgress(
                    dropZoneDefault.progress,
                    dropZoneDefault.contentPlaybackState,
                ),
                button = buttonUiMapper.mapButton(dropZoneDefault.button),
            )
        }

        is LayoutZone.LeadingAndTrailing -> uiModelsFactory.buildContent().run {
            ofLeadingTrailing(
                leading = dropZoneDefault.leading.map { toDropZoneMiniUiModel(it as ContentZone) },
                trailing = dropZoneDefault.trailing.map { toDropZoneMiniUiModel(it as ContentZone) },
            )
        }

        is LayoutZone.ActionBarDropZone -> uiModelsFactory.buildContent().run {
            ofActionBar(content = actionBarUiMapper.mapActionBar(dropZoneDefault.widget))
        }

        is LayoutZone.Column -> uiModelsFactory.buildContent().run {
            // Items keep their order, and each one goes through the same cast and accessory
            // mapping as the leading and trailing lists.
            ofItems(dropZoneDefault.items.map { toDropZoneMiniUiModel(it as ContentZone) })
        }

        is LayoutZone.ButtonTrayZone -> uiModelsFactory.buildContent().run {
            ofButtonTray(widget = buttonTrayUiMapper.mapButtonGroup(dropZoneDefault.widget))
        }

    }

    // Builds one accessory per content zone. The play-and-duration kind combines a progress,
    // mapped together with its playback state, and a button, in the same way as the
    // ProgressWithButton layout zone.
    fun toDropZoneMiniUiModel(dropZoneMini: ContentZone): Accessory = when (dropZoneMini) {
        is ContentZone.TextZone -> uiModelsFactory.buildAccessory().run {
            ofText(text = textUiMapper.mapText(dropZoneMini.text))
        }
        is ContentZone.Button -> uiModelsFactory.buildAccessory().run {
            ofButton(button = buttonUiMapper.mapButton(dropZoneMini.button))
        }
        is ContentZone.CheckBoxZone -> uiModelsFactory.buildAccessory().run {
            ofCheckBox(checkBox = checkBoxUiMapper.mapCheckBox(dropZoneMini.checkBox))
        }
        is ContentZone.Logo -> uiModelsFactory.buildAccessory().run {
            ofLogo(logo = logoUiMapper.mapLogo(dropZoneMini.logo))
        }
        is ContentZone.IconZone -> uiModelsFactory.buildAccessory().run {
            ofIcon(icon = iconUiMapper.mapIcon(dropZoneMini.icon))
        }
        is ContentZone.DynamicPlayAndDuration -> uiModelsFactory.buildAccessory().run {
            ofProgressButton(
                progress = listeningProgressUiMapper.mapProgress(
                    progress = dropZoneMini.progress,
                    contentPlaybackState = dropZoneMini.contentPlaybackState,
                ),
                button = buttonUiMapper.mapButton(dropZoneMini.button),
            )
        }
    }
}
