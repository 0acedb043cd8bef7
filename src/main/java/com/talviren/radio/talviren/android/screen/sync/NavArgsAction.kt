/*
 * Returns the fragment's arguments bundle and fails with an IllegalStateException that names the
 * fragment when the bundle is null.
 */
package com.talviren.radio.talviren.android.screen.sync

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsAction(private val fragment: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle = checkNotNull(fragment.arguments) {
        "Fragment $fragment has null arguments"
    }
}
