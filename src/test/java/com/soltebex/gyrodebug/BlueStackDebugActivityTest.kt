/*
 * Opens the debug activity with a dispatcher config naming one placement, then finds its buttons
 * by their text in the view tree and checks each one. Reset clears the stored app id, the
 * placements button shows the configured placement id, and the close button finishes the activity.
 */
package com.soltebex.gyrodebug

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import ads.core.PreferencesStore
import com.soltebex.sdk.view.MNGCloseButton
import com.zalnelia.bluestack.DependencyProvider
import com.zalnelia.bluestack.internal.config.DispatcherConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The debug screen resets the SDK's stored state, lists the configured placements and closes.
@RunWith(RobolectricTestRunner::class)
class BlueStackDebugActivityTest {

    /**
     * Collects a view and all of its descendants depth first, with each parent before its
     * children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun buttonsResetListAndClose() {
        DependencyProvider.dispatcherConfig = DispatcherConfig.parse("""{"placements":[{"placementId":"/app1/banner"}]}""")
        val activity = Robolectric.buildActivity(BlueStackDebugActivity::class.java).setup().get()
        val store = PreferencesStore(activity)
        store.setAppId("app1")
        val all = views(activity.container)
        // single fails the test unless exactly one button carries that text.
        fun button(text: String) = all.filterIsInstance<Button>().single { it.text == text }

        button("Reset Cache").performClick()
        assertNull(store.appId)

        button("Debug Placements").performClick()
        // The tree is walked again because the placement rows are added after the first walk.
        assertTrue(views(activity.container).filterIsInstance<TextView>().any { it.text == "/app1/banner" })

        all.filterIsInstance<MNGCloseButton>().single().performClick()
        assertEquals(true, activity.isFinishing)
    }
}
