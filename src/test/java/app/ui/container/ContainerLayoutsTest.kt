package app.ui.container

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Server layout rows (N1, N3: Home's carousels, sliders and pagers): a row reaches into the
// container's padding on each side, as far as that side's padding.
@RunWith(RobolectricTestRunner::class)
class ContainerLayoutsTest {

    @Test
    fun rowReachesIntoEachSidesOwnPadding() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var parentLeft = 0f
        var rowLeft = 0f
        activity.setContent {
            Box(Modifier.padding(start = 40.dp).width(100.dp).onGloballyPositioned { parentLeft = it.positionInWindow().x }) {
                Box(Modifier.setRowNegativeMargins(PaddingValues(start = 10.dp, end = 30.dp)).fillMaxWidth().onGloballyPositioned { rowLeft = it.positionInWindow().x })
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Density 1: the row starts 10 px before its container.
        assertEquals(parentLeft - 10f, rowLeft, 0f)
    }
}
