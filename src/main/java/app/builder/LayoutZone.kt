/*
 * Defines the closed set of layout zones that arrange child zones or host a widget.
 */
package app.builder

sealed interface LayoutZone : Zone {
    /**
     * Items are any Zone, so layouts can nest.
     */
    data class Column(val items: List<Zone>) : LayoutZone
    data class ProgressWithButton(
        val contentPlaybackState: ContentPlaybackState,
        val progress: Progress.ProgressValue,
        val button: Button2
    ) : LayoutZone

    data class ButtonTrayZone(val widget: ButtonTray) : LayoutZone
    data class ActionBarDropZone(val widget: ActionBar) : LayoutZone
    data class LeadingAndTrailing(val leading: List<Zone>, val trailing: List<Zone>) : LayoutZone
}
