/*
 * Navigation payload that carries only the id of a template to open.
 */
package com.talviren.radio.talviren.android.screen.template.navigation

import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationDto

data class NavigationTemplateDto(val templateId: String) : NavigationDto()
