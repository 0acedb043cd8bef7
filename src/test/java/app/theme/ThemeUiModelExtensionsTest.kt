/*
 * Composes the themed content root in a Robolectric activity with the app's dark mode chosen, and
 * records during composition whether the settings content theme reports dark. After the main
 * looper is drained, exactly one composition must have reported dark.
 */
package app.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.theme2.ContentTheme
import app.theme3.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// N21: what follows the settings (the layout pages' cards and their texts) is dark when the dark
// theme is chosen in the settings, while the system stays light.
@RunWith(RobolectricTestRunner::class)
class ThemeUiModelExtensionsTest {

    @Test
    fun settingsContentFollowsTheChosenTheme() {
        val dark = mutableListOf<Boolean>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { RfThemedContent(ThemeMode.APP_DARK) { dark += ContentTheme.SETTINGS.isDark() } }
        shadowOf(Looper.getMainLooper()).idle()
        // A list of a single true also shows that the content composed once and never reported
        // light.
        assertEquals(listOf(true), dark)
    }
}
