/*
 * Renders StatePieProgressIndicator in its Error state and draws the activity's content view into
 * a bitmap. It then looks for the button's green among the top-left 48 by 48 pixels. Native
 * graphics mode makes the Canvas draw real pixels.
 */
package app.progress2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import progress.IconAssets
import progress.StateProgressUiModel

// Downloads (N13): a download button whose download failed shows the error icon, in the button's
// colour, over its red pie.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StatePieProgressIndicatorTest {

    @Test
    fun errorStateShowsTheErrorIconOverThePie() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            StatePieProgressIndicator(
                uiModel = StateProgressUiModel.Error(isEnabled = true),
                stateIcons = IconAssets.instance.icon,
                color = Color.Green,
                iconSize = 48.dp,
                strokeWidth = 2.dp,
            )
        }
        // Composition and layout must run first. createBitmap throws on a zero width or height.
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.requireViewById<ViewGroup>(android.R.id.content)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Reads 48 rows of 48 pixels from the origin, with a stride of 48, into the array.
        val pixels = IntArray(48 * 48).also { bitmap.getPixels(it, 0, 48, 0, 0, 48, 48) }
        // Compose's Color.Green and android's GREEN are both opaque pure green. Antialiased edge
        // pixels won't match, so at least one fully covered icon pixel is needed.
        assertTrue(pixels.any { it == android.graphics.Color.GREEN })
    }
}
