/*
 * Builds a snack bar whose only extra is a dismiss lambda, shows it, dismisses it and checks that
 * the lambda ran.
 */
package com.talviren.radio.talviren.android.utils

import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.talviren.radio.talviren.android.screen.base.model.RfSnackBar
import com.talviren.radio.talviren.android.screen.base.model.SnackBarMessage
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// A snack bar with a dismiss handler but no action button still runs the handler once dismissed.
@RunWith(RobolectricTestRunner::class)
class SnackBarBuilderTest {

    @Test
    fun dismissHandlerRunsWithoutAnActionButton() {
        // Snackbar inflates Material views, so the application context is wrapped in a Material
        // theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        var dismissed = false
        val snackbar = SnackBarBuilder.buildFrom(RfSnackBar.RfSnackBarWithAction(FrameLayout(context), SnackBarMessage("Saved")) { dismissed = true })
        snackbar.show()
        shadowOf(Looper.getMainLooper()).idle()
        snackbar.dismiss()
        // Two seconds let the dismiss animation end and the callback run before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(dismissed)
    }
}
