/*
 * One test places a PlayerView in a CoordinatorLayout, binds a title and walks the sheet from
 * hidden to collapsed, expanded and collapsed again. The other shows and dismisses one
 * CustomActionsBottomSheetDialog twice. settle advances the main looper two seconds after each
 * step so sheet animations and fragment transactions finish before any state is read.
 */
package com.talviren.player.view

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talviren.player.view.binder.DefaultBinder
import com.talviren.player.view.binder.model.CustomActionBottomSheetAppearanceDto
import com.talviren.player.view.binder.model.OptionalAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The XML player view: the binder's data reaches the collapsed bar, and the sheet opens, expands
// and goes back to collapsed on back.
@RunWith(RobolectricTestRunner::class)
class PlayerViewTest {

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun showsTheBoundTitleAndMovesBetweenStates() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The Material theme is set before the views below are built from this activity, so they
        // inflate with Material attributes.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // BottomSheetBehavior only acts on a direct child of a CoordinatorLayout, so the player is
        // wrapped in one.
        val coordinator = CoordinatorLayout(activity)
        val player = PlayerView(activity)
        coordinator.addView(player, CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        activity.setContentView(coordinator)
        settle()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, player.getState())

        (player.binder as DefaultBinder).setData {
            title = "Station one"
            subtitle = "Morning show"
        }
        player.show()
        settle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, player.getState())
        assertEquals("Station one", player.findViewById<TextView>(R.id.view_collapsed_player_title_one_textview)!!.text.toString())

        player.expand()
        settle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, player.getState())
        // true means the back press was consumed by collapsing the expanded sheet.
        assertTrue(player.onBackPressed())
        settle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, player.getState())
    }

    // The expanded player keeps one actions sheet and shows it again on each tap.
    @Test
    fun showsTheCustomActionsSheetAgain() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CustomActionsBottomSheetDialog().apply {
            title = "Vitesse de lecture"
            // Only the theme matters here; the four other appearance values are zero.
            appearance = CustomActionBottomSheetAppearanceDto(
                com.google.android.material.R.style.Theme_MaterialComponents_Light_BottomSheetDialog, 0, 0, 0, 0
            )
            customActions = listOf(OptionalAction.Custom("speed", "x1.5", 0))
            onSelectedAction = {}
        }
        // The same dialog instance is shown both times, so the second pass checks its view is
        // built again with the title.
        repeat(2) {
            dialog.show(activity.supportFragmentManager, "CustomActions")
            settle()
            assertEquals("Vitesse de lecture", dialog.requireView().findViewById<TextView>(R.id.view_custom_action_title_textview)!!.text.toString())
            dialog.dismiss()
            settle()
        }
    }
}
