/*
 * Rebuilds a layout zone by passing the progress values, buttons, checkbox states and playback
 * states it holds through caller-supplied updater functions, and returns data-class copies.
 * mapDropZoneDefault handles the outer LayoutZone variants. It hands every nested entry of
 * leading, trailing and column lists to mapDropZoneMini, which handles the inner ContentZone
 * variants. No state is kept between calls, and list order is kept because each list is rebuilt
 * with map.
 */
package app.update

import app.builder.Button2
import app.builder.CheckBoxState
import app.builder.ContentZone
import app.builder.LayoutZone
import app.builder.ContentPlaybackState
import app.builder.Progress

fun mapDropZoneDefault(
    dropZoneDefault: LayoutZone,
    progressUpdater: (Progress.ProgressValue) -> Progress.ProgressValue,
    buttonUpdater: (Button2) -> Button2,
    checkBoxUpdater: (CheckBoxState) -> CheckBoxState,
    contentStateUpdater: (ContentPlaybackState) -> ContentPlaybackState,
): LayoutZone =
    when (dropZoneDefault) {
        is LayoutZone.ProgressWithButton -> {
            // The progress, button and playback state each go through their own updater in a
            // single copy, so every other field of the zone is kept.
            dropZoneDefault.copy(
                progress = progressUpdater(dropZoneDefault.progress),
                button = buttonUpdater(dropZoneDefault.button),
                contentPlaybackState = contentStateUpdater(
                    dropZoneDefault.contentPlaybackState,
                ),
            )
        }

        is LayoutZone.LeadingAndTrailing -> {
            dropZoneDefault.copy(
                leading = dropZoneDefault.leading.map {
                    // Each leading and trailing entry is cast to ContentZone before mapping, so an
                    // entry of any other type throws ClassCastException.
                    mapDropZoneMini(it as ContentZone, progressUpdater, buttonUpdater, checkBoxUpdater, contentStateUpdater)
                },
                trailing =
                    dropZoneDefault.trailing.map {
                        mapDropZoneMini(it as ContentZone, progressUpdater, buttonUpdater, checkBoxUpdater, contentStateUpdater)
                    },
            )
        }

        is LayoutZone.ActionBarDropZone -> {
            val widget = dropZoneDefault.widget

            // The rebuilt widget is passed as the first constructor argument of copy, and only its
            // buttons list is replaced.
            dropZoneDefault.copy(
                widget.copy(
                    buttons =
                        widget.buttons.map {
                            buttonUpdater(it as Button2)
                        },
                ),
            )
        }

        is LayoutZone.Column -> {
            dropZoneDefault.copy(
                items = dropZoneDefault.items.map {
                    // Column items take the same path as leading and trailing entries, each cast
                    // and handed to mapDropZoneMini.
                    mapDropZoneMini(it as ContentZone, progressUpdater, buttonUpdater, checkBoxUpdater, contentStateUpdater)
                },
            )
        }

        is LayoutZone.ButtonTrayZone -> {
            val widget = dropZoneDefault.widget

            dropZoneDefault.copy(
                widget.copy(
                    buttons = widget.buttons.map {
                        buttonUpdater(it)
                    },
                ),
            )
        }
    }

fun mapDropZoneMini(
    dropZoneMini: ContentZone,
    progressUpdater: (Progress.ProgressValue) -> Progress.ProgressValue,
    buttonUpdater: (Button2) -> Button2,
    checkBoxUpdater: (CheckBoxState) -> CheckBoxState,
    contentStateUpdater: (ContentPlaybackState) -> ContentPlaybackState,
): ContentZone =
    when (dropZoneMini) {
        is ContentZone.TextZone -> {
            // Text, logo and icon zones hold nothing the updaters act on, so the same instance is
            // returned.
            dropZoneMini
        }

        is ContentZone.Button -> {
            dropZoneMini.copy(buttonUpdater(dropZoneMini.button))
        }

        is ContentZone.DynamicPlayAndDuration -> {
            dropZoneMini.copy(
                progress = progressUpdater(dropZoneMini.progress),
                button = buttonUpdater(dropZoneMini.button),
                contentPlaybackState = contentStateUpdater(
                    dropZoneMini.contentPlaybackState,
                ),
            )
        }

        is ContentZone.Logo -> {
            dropZoneMini
        }

        is ContentZone.IconZone -> {
            dropZoneMini
        }

        is ContentZone.CheckBoxZone -> {
            // Only the checkbox state changes here, passed positionally as the first copy argument
            // as in the button zone above.
            dropZoneMini.copy(
                checkBoxUpdater(dropZoneMini.checkBox),
            )
        }
    }
