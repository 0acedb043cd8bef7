package com.talviren.player.view.binder.model

/**
 * Groups the collapsed, expanded, queue and custom action bottom sheet appearance settings; each
 * field is visible only inside this module.
 */
data class StyleDto(
    internal val collapsedAppearance: CollapsedAppearanceDto,
    internal val expandedAppearance: ExpandedAppearanceDto,
    internal val queueAppearance: QueueAppearanceDto,
    internal val customActionBottomSheetAppearance: CustomActionBottomSheetAppearanceDto,
)
