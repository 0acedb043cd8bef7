package app.shape

import android.graphics.Region
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.unit.Density
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The theme's card shape: a rectangle whose four corners are rounded alike, so the left half of the
 * outline mirrors the right half (each corner's arc is given in radians, as its geometry computes it).
 * The Material shapes the theme hands dialogs and sheets take the same corner sizes, in dp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CornerDrawerTest {

    @Test
    fun cornersAreRoundedAlikeOnBothSides() {
        val (width, height) = 200 to 80
        val path = CornerDrawer.createCornerPath(Size(width.toFloat(), height.toFloat()).packedValue, 24f, 24f, 24f, 24f, 100, 100, 100, 100)
        val region = Region().apply { setPath(path.asAndroidPath(), Region(0, 0, width, height)) }
        // The outermost columns are left out: where a curve meets the edge, the rasterizer may round either way.
        val unlike = (1 until width / 2).flatMap { x -> (0 until height).map { y -> x to y } }
            .filter { (x, y) -> region.contains(x, y) != region.contains(width - 1 - x, y) }
        assertEquals(emptyList<Pair<Int, Int>>(), unlike)
    }

    @Test
    fun presetCornersAreGivenInDp() {
        // A dialog's corners (extra-large, 32 dp) on a screen of density 2.
        val corner = CornerSizePresets.getPresets().extraLarge.topStart
        assertEquals(64f, corner.toPx(Size(400f, 400f), Density(2f)), 0f)
    }
}
