/*
 * Counts launches with hitAppLaunch and asks the view builder to show the prompt with a threshold
 * of three. The application's shadow then tells whether the rating activity was started. The
 * outcome depends on the launch count kept across calls on the same RfRating instance and on the
 * postpone count in shared preferences.
 */
package com.talviren.rating

import com.talviren.rating.data.RfRating
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The rating prompt is asked for only once the app was launched N times, and never after opting out.
@RunWith(RobolectricTestRunner::class)
class RfRatingTest {

    @Test
    fun asksAfterThreeLaunchesUntilOptOut() {
        val app = RuntimeEnvironment.getApplication()
        val rating = RfRating.with(app)
        // Launches one and two are under the threshold of 3, so no activity starts.
        repeat(2) {
            rating.hitAppLaunch()
            rating.viewBuilder.atLeastLaunchCount(3).show()
            assertNull(shadowOf(app).nextStartedActivity)
        }
        rating.hitAppLaunch()
        rating.viewBuilder.atLeastLaunchCount(3).show()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(RatingActivity::class.java.name, intent.component!!.className)
        // The threshold reaches the activity as its postpone-base extra.
        assertEquals(3, intent.getIntExtra("com.radiofance.rating.hits.extra.postpone_count_base", 0))

        // Writing -1 to the postpone count, as opting out does, stops later prompts even though
        // launches keep rising.
        app.getSharedPreferences("com.radiofance.rating.postpone.prefs.name", 0).edit()
            .putInt("PREFS_POSTPONE_COUNT_KEY", -1).commit()
        rating.hitAppLaunch()
        rating.viewBuilder.atLeastLaunchCount(3).show()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
