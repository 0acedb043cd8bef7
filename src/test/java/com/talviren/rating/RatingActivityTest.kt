/*
 * Launches the rating activity with a postpone base of 3, clicks one of its buttons per launch,
 * and checks that the activity finishes with a result code. It also reads what the activity wrote
 * to shared preferences. Each choose call builds a fresh activity from the same intent, so the
 * stored postpone count is the only state carried between showings.
 */
package com.talviren.rating

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The rating screen (A7), started from its intent: each showing pushes the next prompt back by
// base * 2^showings launches ("later" keeps that); "never" opts out for good.
@RunWith(RobolectricTestRunner::class)
class RatingActivityTest {

    @Test
    fun laterPostponesExponentiallyAndNeverOptsOut() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, RatingActivity::class.java)
            .putExtra("com.radiofance.rating.hits.extra.postpone_count_base", 3)
        // Builds and sets up a new activity, clicks the given button, and returns the result code
        // it finished with.
        fun choose(button: Int): Int {
            val activity = Robolectric.buildActivity(RatingActivity::class.java, intent).setup().get()
            activity.findViewById<View>(button)!!.performClick()
            assertEquals(true, activity.isFinishing)
            return shadowOf(activity).resultCode
        }
        fun postponed() = app.getSharedPreferences("com.radiofance.rating.postpone.prefs.name", 0).getInt("PREFS_POSTPONE_COUNT_KEY", 0)

        // Postponing finishes with result code 1.
        assertEquals(1, choose(R.id.rating_postpone_button))
        // After the first showing the postpone count is 3 * 2^1 = 6 launches.
        assertEquals(6, postponed())
        assertEquals(1, choose(R.id.rating_postpone_button))
        // After the second showing it is 3 * 2^2 = 12.
        assertEquals(12, postponed())
        // Opting out finishes with result code 2 and stores -1.
        assertEquals(2, choose(R.id.rating_optout_button))
        assertEquals(-1, postponed())
        // Shown again after opting out, it no longer reschedules itself.
        choose(R.id.rating_postpone_button)
        // With -1 stored, a postpone click leaves the count unchanged.
        assertEquals(-1, postponed())
    }
}
