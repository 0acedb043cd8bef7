/*
 * Composes CardImage inside a 320 dp column with fillMaxWidth, records its measured size through
 * onSizeChanged, and expects the height to equal the width times 9/16 within one pixel. Koin is
 * started with a CyviVex single before composition, and tearDown stops it after the test.
 */
package app.card.internal

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.theme2.ContentTheme
import app.ui.model.ImageShape
import app.ui.model.ImageUiModel
import cyvivex.CyviVexFactory
import image.CyviVex
import image.ImageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Page images (N3): a card gives its image a width only (its height is free); the image's type gives
// the height, so the image has a box to be loaded into and drawn in.
@RunWith(RobolectricTestRunner::class)
class CardImageTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aCardImageTakesTheRatioOfItsType() {
        startKoin { modules(module { single<CyviVex> { CyviVexFactory.create() } }) }
        var size = IntSize.Zero
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column(Modifier.width(320.dp)) {
                CardImage(
                    ImageShape.Rectangle(ImageUiModel.Remote("show-1", ImageType.Cinema, null), ImageShape.Rectangle.Radius.DYNAMIC),
                    ContentTheme.SETTINGS,
                    modifier = Modifier.fillMaxWidth().onSizeChanged { size = it },
                )
            }
        }
        // Idling the main looper runs composition and layout, so size holds the measured box.
        shadowOf(Looper.getMainLooper()).idle()
        // For example, a width of 320 px expects a height of 180 px; the delta of 1 allows for
        // rounding.
        assertEquals(size.width * 9 / 16f, size.height.toFloat(), 1f)
    }
}
