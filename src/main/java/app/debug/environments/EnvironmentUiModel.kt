/*
 * Groups a required drop-down with an optional subsection and an optional input model.
 */
package app.debug.environments

data class EnvironmentUiModel(
    val subSection: SubSectionUiModel?,
    val dropDownUiModel: DropDownUiModel,
    val inputUiModel: InputUiModel?
)
