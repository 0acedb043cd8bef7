/*
 * Reads the template screen's two optional serializable arguments from a navigation bundle;
 * either, both or neither may be present.
 */
package com.talviren.radio.talviren.android.screen.template

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talviren.radio.talviren.android.screen.main.navigation.MainNavigation
import com.talviren.radio.talviren.android.screen.template.navigation.NavigationTemplate

/**
 * The template screen's navigation arguments, as Safe Args would generate them: the page a
 * "navigationTemplate" action opens, or the main tab ("navigation") the screen stands for.
 */
data class TemplateFragmentArgs(
    val navigationTemplate: NavigationTemplate? = null,
    val navigation: MainNavigation? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TemplateFragmentArgs {
            // Set first, so that deserializing the arguments finds this module's classes.
            bundle.classLoader = TemplateFragmentArgs::class.java.classLoader
            // getSerializable without a class argument is deprecated on newer platforms, hence the
            // suppression. The safe cast turns a missing key, or a value of another type, into
            // null instead of throwing.
            @Suppress("DEPRECATION")
            return TemplateFragmentArgs(
                navigationTemplate = bundle.getSerializable("navigationTemplate") as? NavigationTemplate,
                navigation = bundle.getSerializable("navigation") as? MainNavigation,
            )
        }
    }
}
