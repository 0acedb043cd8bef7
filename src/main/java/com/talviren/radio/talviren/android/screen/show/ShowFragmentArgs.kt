/*
 * Reads the show screen's one argument, a serialized NavigationShowDto, from its navigation
 * Bundle. Nothing here writes it, so the key must match the one the sending actions use.
 */
package com.talviren.radio.talviren.android.screen.show

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talviren.radio.talviren.android.screen.show.navigation.NavigationShowDto

/**
 * The show screen's navigation arguments, as Safe Args would generate them from the
 * "navigationDto" the show actions put in the bundle.
 */
data class ShowFragmentArgs(val navigationDto: NavigationShowDto) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShowFragmentArgs {
            bundle.classLoader = ShowFragmentArgs::class.java.classLoader
            // A value of another type under the key counts as missing and throws the same error.
            @Suppress("DEPRECATION")
            val navigationDto = bundle.getSerializable("navigationDto") as? NavigationShowDto
                ?: throw IllegalArgumentException("Argument \"navigationDto\" is missing and does not have an android:defaultValue")
            return ShowFragmentArgs(navigationDto)
        }
    }
}
