/*
 * Checks two things about card images under Robolectric. First, a remote card image laid out in a
 * fixed-width column gets its height from its image type. Second, ImageMapper turns a local image
 * response's alignment string into the model's alignment enum. The first test starts Koin with a
 * single CyviVex, so Koin has to be stopped after each test. The second builds its mappers by hand
 * and needs no Koin.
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
import app.builder.DslFactory
import app.mapper.ImageMapper
import app.mapper.ProgressMapper
import app.mapper.ShapeMapper
import app.theme2.ContentTheme
import app.ui.model.ImageShape
import app.ui.model.ImageUiModel
import cyvivex.CyviVexFactory
import image.CyviVex
import image.ImageType
import java.lang.reflect.Proxy
import kotlinx.datetime.Clock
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
import zenreto.models.ImageResponse
import image.ImageShape as ImageShapeModel

// Page images (N3): a card gives its image a width only (its height is free); the image's type gives
// the height, so the image has a box to be loaded into and drawn in. A local image is placed as its
// response says.
@RunWith(RobolectricTestRunner::class)
class CardImageTest {

    /**
     * Runs after every test. Without it, the next test's startKoin would find a Koin already
     * started and fail.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aCardImageTakesTheRatioOfItsType() {
        startKoin { modules(module { single<CyviVex> { CyviVexFactory.create() } }) }
        // Written by onSizeChanged once the image has been measured. It is read only after the
        // looper has been idled.
        var size = IntSize.Zero
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The column fixes the width at 320 dp. fillMaxWidth passes that width to the image
            // and leaves the height for the image to choose.
            Column(Modifier.width(320.dp)) {
                CardImage(
                    ImageShape.Rectangle(ImageUiModel.Remote("show-1", ImageType.Cinema, null), ImageShape.Rectangle.Radius.DYNAMIC),
                    ContentTheme.SETTINGS,
                    modifier = Modifier.fillMaxWidth().onSizeChanged { size = it },
                )
            }
        }
        // Idling the main looper runs composition and layout, so size holds the measured box
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        // The height must be the width times 9/16. For example, a width of 320 px gives 180 px.
        // The 1 px tolerance absorbs rounding to whole pixels.
        assertEquals(size.width * 9 / 16f, size.height.toFloat(), 1f)
    }

    @Test
    fun aLocalImageTakesTheAlignmentOfItsResponse() {
        // Only a round image's progress reads the factory.
        val factory = DslFactory(unbound(), unbound(), unbound(), unbound(), unbound(), unbound(), unbound(), unbound(), unbound(), unbound(),
            unbound(), unbound(), unbound(), unbound(), unbound(), unbound(), unbound(), unbound(), unbound(), unbound(), Clock.System)
        // The scale type "crop" is passed but not checked. Only the alignment "bottomStart" is
        // expected to come out as BOTTOM_START.
        val image = ImageMapper(ShapeMapper(), ProgressMapper(factory))
            .map(ImageResponse.Local(id = "logo", alignment = "bottomStart", scaleType = "crop"))
        // If the mapper returns any shape other than Local, the cast throws and the test fails.
        assertEquals(ImageShapeModel.Alignment.BOTTOM_START, (image as ImageShapeModel.Local).alignment)
    }

    /**
     * Builds a JDK dynamic proxy of interface T whose every method returns null. It works only for
     * interfaces, and a call to a method returning a primitive would throw on unboxing.
     */
    private inline fun <reified T> unbound(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
