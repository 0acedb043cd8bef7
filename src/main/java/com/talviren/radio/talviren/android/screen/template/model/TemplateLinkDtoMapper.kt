/*
 * Turns an optional footer link into a clickable schedule item: the injected view-action mapper
 * picks the action once, and the click handler later forwards that same action to the caller's
 * callback.
 */
package com.talviren.radio.talviren.android.screen.template.model

import clickaction.ClickAction
import javax.inject.Inject
import javax.inject.Singleton
import schedule.ScheduleItem
import templatemodule.FooterLink
import templatemodule.ModuleAnalytics
import viewaction.TemplateViewAction

@Singleton
class TemplateLinkDtoMapper @Inject constructor(
    private val templateViewActionMapper: TemplateViewAction.Mapper,
) {

    // Returns null when the link is missing, has a blank title or maps to no action.
    fun mapLink(
        footerLink: FooterLink?,
        moduleAnalytics: ModuleAnalytics?,
        onAction: (TemplateViewAction) -> Unit,
    ): ScheduleItem? {
        footerLink ?: return null
        // A null title falls through to the elvis, while a whitespace-only title such as "  "
        // returns from inside ifBlank.
        val title = footerLink.title?.ifBlank { return null } ?: return null

        val action = templateViewActionMapper.mapAction(footerLink, moduleAnalytics) ?: return null

        return ScheduleItem(
            title = title,
            clickAction = ClickAction { onAction(action) },
        )
    }
}
