/*
 * Builds the player's whole StyleDto from theme attributes. A few shared theme colors are resolved
 * first, and four of them can be replaced by a StyleColorOverride. Four nested styles (collapsed,
 * expanded, queue and bottom sheet) are then each opened as their own TypedArray, from the style
 * id that the primary attributes point to or from a bundled default style. Each section reads its
 * text appearance ids and colors, falling back to bundled resources, and mixes in the shared
 * colors. The four nested arrays are recycled in a finally block, while primaryThemeAttributes
 * stays with the caller.
 */
package com.talviren.player.view.extension

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.talviren.player.view.R
import com.talviren.player.view.binder.model.CollapsedAppearanceDto
import com.talviren.player.view.binder.model.CustomActionBottomSheetAppearanceDto
import com.talviren.player.view.binder.model.ExpandedAppearanceDto
import com.talviren.player.view.binder.model.QueueAppearanceDto
import com.talviren.player.view.binder.model.StyleDto
import com.talviren.player.view.style.StyleColorOverride
import com.talviren.player.view.utils.isSystemInDarkMode

/**
 * Gives the fallback both when the array is null and when the attribute is not set in it, so
 * callers always get a usable style id; for example, a null array with fallback
 * R.style.PlayerQueue_Appareance yields that style.
 */
private fun getResourceId(array: TypedArray?, attrIndex: Int, fallback: Int) =
    array?.getResourceId(attrIndex, fallback) ?: fallback

/**
 * The default color is resolved from the context before getColor runs, so defaultColorRes must
 * exist even when the attribute is set; with a null array the same default is resolved a second
 * time and returned.
 */
private fun parseColor(array: TypedArray?, context: Context, attrIndex: Int, defaultColorRes: Int) =
    array?.getColor(attrIndex, ContextCompat.getColor(context, defaultColorRes))
        ?: ContextCompat.getColor(context, defaultColorRes)

/**
 * The default is given in dp and converted to pixels with the array's display metrics, then
 * truncated to Int. For example, 16 dp at density 2.0 gives a 32 px default, and the pixel result
 * is returned as a Float. A null array returns 0f, not the converted default.
 */
internal fun TypedArray?.parseFloatDimensionPixelSize(attrIndex: Int, defaultDimensionValue: Float) =
    this?.let { array ->
        array.getDimensionPixelSize(
            attrIndex,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                defaultDimensionValue,
                array.resources.displayMetrics
            ).toInt()
        ).toFloat()
    } ?: 0f

/**
 * primaryThemeAttributes must be indexed by the PlayerView styleable. When it is null, every theme
 * color and nested style id falls back to the library defaults. The function reads it but never
 * recycles it, so the caller keeps ownership.
 */
internal fun Context.parseStyleDto(
    primaryThemeAttributes: TypedArray? = null,
    colorOverride: StyleColorOverride? = null
): StyleDto {
    // A non-null override wins over the attribute. Only primary, primary dark, primary light and
    // secondary can be overridden; the three action colors below always come from the attributes
    // or their defaults.
    val primaryColor: Int =
        colorOverride?.primaryColor ?: parseColor(primaryThemeAttributes, this, R.styleable.PlayerView_pv_primaryColor, R.color.pv_default_primary)
    // Used only as the main action button's loading background in both the collapsed and expanded
    // DTOs.
    val primaryDarkLightColor: Int =
        colorOverride?.primaryDarkColor ?: parseColor(primaryThemeAttributes, this, R.styleable.PlayerView_pv_primaryDarkColor, R.color.pv_default_primary_dark)
    val primaryLightColor: Int =
        colorOverride?.primaryLightColor ?: parseColor(primaryThemeAttributes, this, R.styleable.PlayerView_pv_primaryLightColor, R.color.pv_default_primary_light)
    val secondaryColor: Int =
        colorOverride?.secondaryColor ?: parseColor(primaryThemeAttributes, this, R.styleable.PlayerView_pv_secondaryColor, R.color.pv_default_secondary)
    // The action enable, disable and secondary colors are shared unchanged by the collapsed and
    // expanded DTOs. Their defaults are the light variants whatever the system theme.
    val actionEnableColor = parseColor(primaryThemeAttributes, this, R.styleable.PlayerView_pv_actionEnableColor, R.color.pv_default_action_enable_light)
    val actionDisableColor = parseColor(primaryThemeAttributes, this, R.styleable.PlayerView_pv_actionDisableColor, R.color.pv_default_action_disable_light)
    val actionSecondaryColor = parseColor(primaryThemeAttributes, this, R.styleable.PlayerView_pv_actionSecondaryColor, R.color.pv_default_action_secondary_light)

    // Passing a style resource id to obtainStyledAttributes reads values straight from that style
    // rather than from a view's attribute set. The returned array must be recycled, which the
    // finally block below does.
    val collapsedAttrs = obtainStyledAttributes(
        getResourceId(
            primaryThemeAttributes,
            R.styleable.PlayerView_pv_collapsedAppearance,
            R.style.PlayerCollapsed_Appearance
        ),
        R.styleable.CollapsedPlayerAppearance
    )
    // The expanded style id comes from pv_expandedAppearance on the primary attributes, or from
    // the bundled expanded style when that is unset or the primary attributes are null.
    val expandedAttrs = obtainStyledAttributes(
        getResourceId(
            primaryThemeAttributes,
            R.styleable.PlayerView_pv_expandedAppearance,
            R.style.PlayerExpanded_Appareance
        ),
        R.styleable.ExpandedPlayerAppearance
    )
    // The queue style is resolved the same way, from pv_queueAppearance or the bundled queue
    // style.
    val queueAttrs = obtainStyledAttributes(
        getResourceId(
            primaryThemeAttributes,
            R.styleable.PlayerView_pv_queueAppearance,
            R.style.PlayerQueue_Appareance
        ),
        R.styleable.QueuePlayerAppearance
    )

    // The style id is kept in its own value because it is also stored in the bottom sheet DTO as
    // bottomSheetAppearanceRes, not only used to read attributes.
    val bottomSheetDialogAppearanceStyleId = getResourceId(
        primaryThemeAttributes,
        R.styleable.PlayerView_pv_bottomSheetAppearance,
        R.style.CustomActionBottomSheetDialog_Appearance
    )
    val bottomSheetDialogAttrs = obtainStyledAttributes(
        bottomSheetDialogAppearanceStyleId,
        R.styleable.CustomActionsBottomSheetDialog
    )
    // All building happens inside try, so the four nested arrays are recycled whether the DTOs are
    // built or an exception is thrown while reading them.
    try {
        // Text appearances are kept as style resource ids and are not resolved here; the view
        // applying them resolves them later. The bundled style is used when the collapsed style
        // leaves the attribute unset.
        val collapsedTitleOneId = collapsedAttrs.getResourceId(
            R.styleable.CollapsedPlayerAppearance_cpa_titleOneTextAppearance,
            R.style.PlayerCollapsed_TitleOneTextAppearance
        )
        val collapsedTitleTwoId = collapsedAttrs.getResourceId(
            R.styleable.CollapsedPlayerAppearance_cpa_titleTwoTextAppearance,
            R.style.PlayerCollapsed_TitleTwoTextAppearance
        )
        // Each collapsed color reads the collapsed style and falls back to a light-variant bundled
        // color.
        val collapsedBackgroundColor = parseColor(collapsedAttrs, this, R.styleable.CollapsedPlayerAppearance_cpa_backgroundColor, R.color.pv_default_collapsed_background_light)
        val collapsedProgressSecondaryColor = parseColor(collapsedAttrs, this, R.styleable.CollapsedPlayerAppearance_cpa_progressSecondaryColor, R.color.pv_default_collapsed_progress_secondary_light)
        val collapsedProgressBackgroundColor = parseColor(collapsedAttrs, this, R.styleable.CollapsedPlayerAppearance_cpa_progressBackgroundColor, R.color.pv_default_collapsed_progress_bg_light)
        val collapsedBottomLineColor = parseColor(collapsedAttrs, this, R.styleable.CollapsedPlayerAppearance_cpa_bottomLineColor, R.color.pv_default_collapsed_bottom_line_light)
        val collapsedMainActionButtonIconColor = parseColor(collapsedAttrs, this, R.styleable.CollapsedPlayerAppearance_cpa_mainActionButtonIconColor, R.color.pv_default_collapsed_main_action_button_icon_light)
        // Progress primary and the main action button's background and loading colors reuse
        // the shared theme colors, so the collapsed style cannot change them.
        val collapsedDto = CollapsedAppearanceDto(
            titleOneTextAppearanceRes = collapsedTitleOneId,
            titleTwoTextAppearanceRes = collapsedTitleTwoId,
            backgroundColor = collapsedBackgroundColor,
            progressColor = primaryColor,
            progressSecondaryColor = collapsedProgressSecondaryColor,
            progressBgColor = collapsedProgressBackgroundColor,
            bottomLineColor = collapsedBottomLineColor,
            mainActionButtonIconColor = collapsedMainActionButtonIconColor,
            mainActionButtonBgColor = primaryColor,
            mainActionButtonLoadingColor = secondaryColor,
            mainActionButtonBgLoadingColor = primaryDarkLightColor,
            actionEnableColor = actionEnableColor,
            actionDisableColor = actionDisableColor,
            actionTintSecondaryColor = actionSecondaryColor
        )


        // The expanded section reads five text appearance ids from the expanded style, each with
        // its own bundled default.
        val expandedToolbarTitleTextAppearance = expandedAttrs.getResourceId(
            R.styleable.ExpandedPlayerAppearance_epa_toolbarTitleTextAppearance,
            R.style.PlayerExpanded_ToolbarTitleTextAppearance
        )
        val expandedToolbarCastLabelTextAppearance = expandedAttrs.getResourceId(
            R.styleable.ExpandedPlayerAppearance_epa_toolbarCastLabelTextAppearance,
            R.style.PlayerExpanded_ToolbarCastLabelTextAppearance
        )
        val expandedTitleOneTextAppearance = expandedAttrs.getResourceId(
            R.styleable.ExpandedPlayerAppearance_epa_titleOneTextAppearance,
            R.style.PlayerExpanded_TitleOneTextAppearance
        )
        val expandedTitleTwoTextAppearance = expandedAttrs.getResourceId(
            R.styleable.ExpandedPlayerAppearance_epa_titleTwoTextAppearance,
            R.style.PlayerExpanded_TitleTwoTextAppearance
        )
        val expandedProgressTimeTextAppearance = expandedAttrs.getResourceId(
            R.styleable.ExpandedPlayerAppearance_epa_progressTimeTextAppearance,
            R.style.PlayerExpanded_ProgressTimeTextAppearance
        )
        // The expanded colors follow the same rule as the collapsed ones: the value comes from the
        // expanded style, or else from a light-variant bundled color.
        val expandedStatusColor = parseColor(expandedAttrs, this, R.styleable.ExpandedPlayerAppearance_epa_statusColor, R.color.pv_default_expanded_status_light)
        val expandedBackgroundColor = parseColor(expandedAttrs, this, R.styleable.ExpandedPlayerAppearance_epa_backgroundColor, R.color.pv_default_expanded_background_light)
        val expandedOverlayColor = parseColor(expandedAttrs, this, R.styleable.ExpandedPlayerAppearance_epa_overlayColor, R.color.pv_default_expanded_overlay_light)
        val expandedCloseButtonIconColor = parseColor(expandedAttrs, this, R.styleable.ExpandedPlayerAppearance_epa_closeButtonIconColor, R.color.pv_default_expanded_close_button_light)
        val expandedProgressSecondaryColor = parseColor(expandedAttrs, this, R.styleable.ExpandedPlayerAppearance_epa_progressSecondaryColor, R.color.pv_default_expanded_progress_secondary_light)
        val expandedProgressBackgroundColor = parseColor(expandedAttrs, this, R.styleable.ExpandedPlayerAppearance_epa_progressBackgroundColor, R.color.pv_default_expanded_progress_bg_light)
        val expandedMainActionButtonIconColor = parseColor(expandedAttrs, this, R.styleable.ExpandedPlayerAppearance_epa_mainActionButtonIconColor, R.color.pv_default_expanded_main_action_button_icon_light)
        // As in the collapsed DTO, the progress, main action button, return-to-live and skip-ad
        // colors come from the shared theme colors.
        val expandedDto = ExpandedAppearanceDto(
            toolbarTitleTextAppearanceRes = expandedToolbarTitleTextAppearance,
            toolbarCastLabelTextAppearanceRes = expandedToolbarCastLabelTextAppearance,
            titleOneTextAppearanceRes = expandedTitleOneTextAppearance,
            titleTwoTextAppearanceRes = expandedTitleTwoTextAppearance,
            progressTimeTextAppearanceRes = expandedProgressTimeTextAppearance,
            statusColor = expandedStatusColor,
            backgroundColor = expandedBackgroundColor,
            overlayColor = expandedOverlayColor,
            closeButtonIconColor = expandedCloseButtonIconColor,
            toolbarTitleDecoratorColor = secondaryColor,
            progressColor = primaryColor,
            progressSecondaryColor = expandedProgressSecondaryColor,
            progressBgColor = expandedProgressBackgroundColor,
            mainActionButtonIconColor = expandedMainActionButtonIconColor,
            mainActionButtonBgColor = primaryColor,
            mainActionButtonLoadingColor = secondaryColor,
            mainActionButtonBgLoadingColor = primaryDarkLightColor,
            actionEnableColor = actionEnableColor,
            actionDisableColor = actionDisableColor,
            actionTintPrimaryColor = if (isSystemInDarkMode(this)) {
                // When isSystemInDarkMode reports dark mode, the primary action tint takes the
                // secondary color; otherwise it takes the primary color. This is the only value
                // here chosen by the system theme at call time, so the DTO must be rebuilt to
                // follow a later theme change.
                secondaryColor
            } else {
                // In light mode the primary action tint matches the progress and main action
                // button colors.
                primaryColor
            },
            actionTintSecondaryColor = actionSecondaryColor,
            returnToLiveTextColor = primaryColor,
            adSkipTextColor = primaryLightColor
        )

        // The queue section reads seven text appearance ids from the queue style, each with a
        // bundled PlayerQueue default.
        val queueToolbarTitleTextAppearance = queueAttrs.getResourceId(
            R.styleable.QueuePlayerAppearance_qpa_toolbarTitleTextAppearance,
            R.style.PlayerQueue_ToolbarTitleTextAppearance
        )
        val queueSectionTitleTextAppearance = queueAttrs.getResourceId(
            R.styleable.QueuePlayerAppearance_qpa_queueSectionTitleTextAppearance,
            R.style.PlayerQueue_QueueSectionTitleTextAppearance
        )
        val queueSectionSubTitleTextAppearance = queueAttrs.getResourceId(
            R.styleable.QueuePlayerAppearance_qpa_queueSectionSubTitleTextAppearance,
            R.style.PlayerQueue_QueueSectionSubTitleTextAppearance
        )
        val queueItemTitleTextAppearance = queueAttrs.getResourceId(
            R.styleable.QueuePlayerAppearance_qpa_queueItemTitleTextAppearance,
            R.style.PlayerQueue_QueueItemTitleTextAppearance
        )
        val queueItemTitleHighlightedTextAppearance = queueAttrs.getResourceId(
            R.styleable.QueuePlayerAppearance_qpa_queueItemTitleHighlightedTextAppearance,
            R.style.PlayerQueue_QueueItemTitleHighlightedTextAppearance
        )
        val queueItemSubTitleTextAppearance = queueAttrs.getResourceId(
            R.styleable.QueuePlayerAppearance_qpa_queueItemSubTitleTextAppearance,
            R.style.PlayerQueue_QueueItemSubTitleTextAppearance
        )
        val queueItemDeleteTextAppearance = queueAttrs.getResourceId(
            R.styleable.QueuePlayerAppearance_qpa_queueItemDeleteTextAppearance,
            R.style.PlayerQueue_QueueItemDeleteTextAppearance
        )
        // The queue colors take no shared theme colors at all; each comes from the queue style or
        // its light bundled default.
        val queueItemRightLabelColor = parseColor(queueAttrs, this, R.styleable.QueuePlayerAppearance_qpa_queueItemRightLabelColor, R.color.pv_default_queue_item_right_label_light)
        val queueItemRightIconColor = parseColor(queueAttrs, this, R.styleable.QueuePlayerAppearance_qpa_queueItemRightIconColor, R.color.pv_default_queue_item_right_icon_light)
        val queueItemRightIconAnimatedColor = parseColor(queueAttrs, this, R.styleable.QueuePlayerAppearance_qpa_queueItemRightIconAnimatedColor, R.color.pv_default_queue_item_right_icon_animated_light)
        val queueItemSeparatorIconColor = parseColor(queueAttrs, this, R.styleable.QueuePlayerAppearance_qpa_queueItemSeparatorIconColor, R.color.pv_default_queue_item_separator_light)
        val queueBackgroundColor = parseColor(queueAttrs, this, R.styleable.QueuePlayerAppearance_qpa_backgroundColor, R.color.pv_default_queue_background_light)
        val queueBackgroundSwipeToDeleteColor = parseColor(queueAttrs, this, R.styleable.QueuePlayerAppearance_qpa_backgroundSwipeToDeleteColor, R.color.pv_default_queue_swipe_to_delete_background_light)
        val queueCloseButtonIconColor = parseColor(queueAttrs, this, R.styleable.QueuePlayerAppearance_qpa_closeButtonIconColor, R.color.pv_default_queue_close_button_light)
        // Unlike the collapsed and expanded DTOs, the queue DTO is built only from queue-style
        // values, so the color override has no effect here.
        val queueDto = QueueAppearanceDto(
            toolbarTitleTextAppearanceRes = queueToolbarTitleTextAppearance,
            queueSectionTitleTextAppearanceRes = queueSectionTitleTextAppearance,
            queueSectionSubTitleTextAppearanceRes = queueSectionSubTitleTextAppearance,
            queueItemTitleTextAppearanceRes = queueItemTitleTextAppearance,
            queueItemTitleHighlightedTextAppearanceRes = queueItemTitleHighlightedTextAppearance,
            queueItemSubTitleTextAppearanceRes = queueItemSubTitleTextAppearance,
            queueItemDeleteTextAppearanceRes = queueItemDeleteTextAppearance,
            queueItemRightLabelColor = queueItemRightLabelColor,
            queueItemRightIconColor = queueItemRightIconColor,
            queueItemRightIconAnimatedColor = queueItemRightIconAnimatedColor,
            queueItemSeparatorIconColor = queueItemSeparatorIconColor,
            backgroundColor = queueBackgroundColor,
            backgroundSwipeToDeleteColor = queueBackgroundSwipeToDeleteColor,
            closeButtonIconColor = queueCloseButtonIconColor
        )

        // The bottom sheet text and widget appearances are read as style ids from the bottom sheet
        // style, with bundled defaults.
        val customActionBottomSheetDialogTitleTextAppearance = bottomSheetDialogAttrs.getResourceId(
            R.styleable.CustomActionsBottomSheetDialog_bsd_titleTextAppearance,
            R.style.CustomBottomSheetDialog_TitleTextAppearance
        )
        val customActionBottomSheetDialogActionAppearance = bottomSheetDialogAttrs.getResourceId(
            R.styleable.CustomActionsBottomSheetDialog_bsd_actionAppearance,
            R.style.CustomActionBottomSheetDialog_Appearance_CheckedTextView
        )
        val customActionBottomSheetDialogCloseButtonAppearance =
            bottomSheetDialogAttrs.getResourceId(
                R.styleable.CustomActionsBottomSheetDialog_bsd_closeButtonAppearance,
                R.style.CustomActionBottomSheetDialog_Appearance_Button
            )
        // The divider color is the only color in the bottom sheet section, and it defaults to the
        // light bundled variant.
        val customActionBottomSheetDialogActionDividerColor = parseColor(bottomSheetDialogAttrs, this, R.styleable.CustomActionsBottomSheetDialog_bsd_actionDividerColor, R.color.bsd_action_divider_color_light)
        // The style id resolved earlier is passed on here, so a consumer can apply the whole
        // bottom sheet style as well as its individual parts.
        val customActionBottomSheetDialogDto = CustomActionBottomSheetAppearanceDto(
            bottomSheetAppearanceRes = bottomSheetDialogAppearanceStyleId,
            bottomSheetTitleAppearanceRes = customActionBottomSheetDialogTitleTextAppearance,
            actionAppearanceRes = customActionBottomSheetDialogActionAppearance,
            closeButtonAppearanceRes = customActionBottomSheetDialogCloseButtonAppearance,
            actionDividerColor = customActionBottomSheetDialogActionDividerColor
        )
        // The return is inside try, so the finally block recycles the arrays after the DTO is
        // built. Every value was already copied out as an Int, so recycling does not change what
        // is returned.
        return StyleDto(
            collapsedAppearance = collapsedDto,
            expandedAppearance = expandedDto,
            queueAppearance = queueDto,
            customActionBottomSheetAppearance = customActionBottomSheetDialogDto
        )
    } finally {
        // All four arrays obtained above are recycled here, and none is used after this point.
        collapsedAttrs.recycle()
        expandedAttrs.recycle()
        queueAttrs.recycle()
        bottomSheetDialogAttrs.recycle()
    }
}
