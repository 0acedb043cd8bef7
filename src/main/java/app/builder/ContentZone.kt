/*
 * Defines the closed set of content zones, each wrapping one element such as an icon, text, logo,
 * button or checkbox.
 */
package app.builder

import icon.Icon

sealed interface ContentZone : Zone {
    data class IconZone(val icon: Icon) : ContentZone
    data class TextZone(val text: TextModel) : ContentZone
    data class Logo(val logo: logo.Logo) : ContentZone
    data class Button(val button: app.builder.Button2) : ContentZone
    /**
     * Bundles playback state, progress and its button together.
     */
    data class DynamicPlayAndDuration(
        val contentPlaybackState: ContentPlaybackState,
        val progress: Progress.ProgressValue,
        val button: app.builder.Button2
    ) : ContentZone

    data class CheckBoxZone(val checkBox: CheckBoxState) : ContentZone
}
