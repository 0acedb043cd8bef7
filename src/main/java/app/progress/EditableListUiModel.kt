/*
 * Holds a titled list whose items are typed List<*>, so readers must cast each element themselves.
 */
package app.progress

data class EditableListUiModel(
    val title: String,
    val subtitle: String?,
    val items: List<*>
)
