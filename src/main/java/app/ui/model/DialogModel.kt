/*
 * Describes a dialog as a full or floating presentation, each pairing one fixed content kind with
 * a dismiss label.
 */
package app.ui.model

sealed interface DialogModel {
    val dismiss: Labeled
    val content: DialogContent

    /**
     * Sealed with four objects, so an exhaustive when over content covers every kind.
     */
    sealed interface DialogContent {
        data object Edition : DialogContent
        data object Image : DialogContent
        data object Promote : DialogContent
        data object Story : DialogContent
    }

    data class Full(override val content: DialogContent, override val dismiss: Labeled) : DialogModel
    data class Floating(override val content: DialogContent, override val dismiss: Labeled) : DialogModel
}
