/*
 * A navigation target that carries the template page to open.
 */
package com.talviren.radio.talviren.android.screen.template.navigation

import com.talviren.domain.template.model.TemplatePage
import com.talviren.radio.talviren.android.screen.base.navigator.Navigation

data class NavigationTemplate(val templatePage: TemplatePage) : Navigation()
