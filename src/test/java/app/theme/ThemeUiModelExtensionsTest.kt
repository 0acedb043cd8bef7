package app.theme

import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.AndroidUiDispatcher
import app.theme2.ContentTheme
import app.theme3.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

// N21: what follows the settings (the layout pages' cards and their texts) is dark when the dark
// theme is chosen in the settings, while the system stays light.
@RunWith(RobolectricTestRunner::class)
class ThemeUiModelExtensionsTest {

    @Test
    fun settingsContentFollowsTheChosenTheme() {
        // Compose's main-thread dispatcher keeps the Choreographer of the sandbox's first test, whose
        // frames never come in a later one.
        val main = ReflectionHelpers.callConstructor(AndroidUiDispatcher::class.java, ClassParameter.from(Choreographer::class.java, Choreographer.getInstance()), ClassParameter.from(Handler::class.java, Handler(Looper.getMainLooper())))
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField<Any>(AndroidUiDispatcher::class.java, "Main\$delegate"), "_value", main + main.frameClock)
        val dark = mutableListOf<Boolean>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { RfThemedContent(ThemeMode.APP_DARK) { dark += ContentTheme.SETTINGS.isDark() } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), dark)
    }
}
