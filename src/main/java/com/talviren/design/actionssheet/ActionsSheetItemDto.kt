/*
 * Models the rows an actions sheet can show as a sealed hierarchy. Each subtype fixes its Type
 * tag, so callers can branch on type without casting. The rows are a header with optional text and
 * art, a shared separator singleton, and actionable entries that carry a string resource title.
 */
package com.talviren.design.actionssheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.talviren.design.R

/**
 * Represents the different dto that can be displayed into the action sheet.
 */
internal sealed class ActionsSheetItemDto(open val type: Type) {

    enum class Type {
        HEADER,
        FOOTER,
        SEPARATOR,
        ACTION,
    }

    data class Header(
        val title: String?,
        val subTitle: String?,
        val artUri: String?,
        val artFallbackUrl: String?,
    ) : ActionsSheetItemDto(Type.HEADER)

    /**
     * Both action kinds carry a string resource title. The close footer is a singleton tagged
     * FOOTER with a fixed close label, while icon actions are tagged ACTION.
     */
    sealed class ActionsSheetActionDto(override val type: Type, @StringRes open val title: Int) :
        ActionsSheetItemDto(type) {

        /**
         * Left open so it can be subclassed; enabled defaults to true.
         */
        open class ActionsSheetIconActionDto(
            @DrawableRes val iconResId: Int,
            @StringRes override val title: Int,
            val enabled: Boolean = true,
        ) :
            ActionsSheetActionDto(Type.ACTION, title)

        object ActionsSheetCloseFooterDto :
            ActionsSheetActionDto(Type.FOOTER, R.string.actions_sheet_close_label)
    }

    object ActionsSheetSeparatorDto : ActionsSheetItemDto(Type.SEPARATOR)
}
