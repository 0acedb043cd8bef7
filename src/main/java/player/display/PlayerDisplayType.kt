/*
 * Describes each way the player can be displayed as a fixed set of mode objects. Each mode says
 * which parts show (title, progress, logo, controls, artwork) and gives its body size limits,
 * margins, paddings, corner size, background and child orientation. Callers pick one mode and read
 * every layout value from it. The Dp and color getters are composable because they read theme
 * values or the window size, so they can only run during composition. The visibility flags and
 * orientation are plain values that can be read anywhere.
 */
package player.display

import theme.AppTheme
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.player.theme.background
import app.player.theme.bodyVertical
import app.player.theme.compactMargin
import app.player.theme.compactPadding
import app.player.theme.extendedCorner
import app.player.theme.playerColors
import app.player.theme.playerShape
import app.player.theme.playerSpacing
import app.player.theme.standard
import app.player.theme.stickyCorner
import app.player.theme.wideMargin
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import player.view.common.windowHeight
import player.view.common.windowWidth

/**
 * Sealed, so a when over the modes is exhaustive once Extended (or both its objects), Sticky and
 * Playlist are covered.
 */
sealed interface PlayerDisplayType {

    fun isProgressShown(): Boolean
    fun isTitleShown(): Boolean
    fun isLogoShown(): Boolean
    fun isControlsShown(): Boolean
    fun isArtworkShown(): Boolean

    @Composable
    fun getMaxBodyWidth(): Dp

    @Composable
    fun getMaxBodyHeight(): Dp

    @Composable
    fun getVerticalMargin(): Dp

    @Composable
    fun getHorizontalMargin(): Dp

    @Composable
    fun getBodyHorizontalPadding(): Dp

    @Composable
    fun getBodyVerticalPadding(): Dp

    @Composable
    fun getBackgroundColor(): Color

    @Composable
    fun getCornerSizeDp(): Dp

    /**
     * Not composable, unlike the size getters, so it can be read outside composition.
     */
    fun getOrientation(): Orientation

    /**
     * Shared base for the two extended modes: a column with a translucent background, no artwork,
     * and a body capped at 640 by 770dp. Each subclass supplies its vertical margin and which
     * parts show.
     */
    sealed class Extended : PlayerDisplayType {

        private val artworkShown = false

        override fun isArtworkShown() = artworkShown

        @Composable
        override fun getCornerSizeDp() = AppTheme.playerShape.extendedCorner

        /**
         * The background at 80% opacity lets content behind the player show through.
         */
        @Composable
        override fun getBackgroundColor() = AppTheme.playerColors.background.copy(alpha = 0.8f)

        @Composable
        override fun getBodyHorizontalPadding() = AppTheme.playerSpacing.standard

        @Composable
        override fun getBodyVerticalPadding() = AppTheme.playerSpacing.bodyVertical

        // Windows narrower than 840dp get the standard margin, wider ones the wide margin
        @Composable
        override fun getHorizontalMargin() = when {
            // The check is strict, so a window exactly 840dp wide gets the wide margin.
            windowWidth() < 840.dp -> AppTheme.playerSpacing.standard
            else -> AppTheme.playerSpacing.wideMargin
        }

        @Composable
        override fun getMaxBodyWidth() = 640.dp

        @Composable
        override fun getMaxBodyHeight() = 770.dp

        private val orientation = Orientation.Column
        override fun getOrientation() = orientation


        /**
         * Shows title and controls, with no progress or logo.
         */
        data object Large : Extended() {

            @Composable
            override fun getVerticalMargin() = AppTheme.playerSpacing.standard

            private val titleShown = true
            override fun isTitleShown() = titleShown

            private val progressShown = false
            override fun isProgressShown() = progressShown

            private val controlsShown = true
            override fun isControlsShown() = controlsShown

            private val logoShown = false
            override fun isLogoShown() = logoShown

        }

        /**
         * The inverse of Large: progress and logo show, while title and controls are hidden.
         */
        data object Small : Extended() {

            @Composable
            override fun getVerticalMargin() = AppTheme.playerSpacing.standard

            private val titleShown = false
            override fun isTitleShown() = titleShown

            private val progressShown = true
            override fun isProgressShown() = progressShown

            private val controlsShown = false
            override fun isControlsShown() = controlsShown

            private val logoShown = true
            override fun isLogoShown() = logoShown

        }

    }

    /**
     * A compact row at most 64dp tall, with compact margins and padding, a transparent background
     * and the sticky corner size. It is the only mode that shows artwork, alongside the controls.
     */
    data object Sticky : PlayerDisplayType {

        @Composable
        override fun getVerticalMargin() = AppTheme.playerSpacing.compactMargin

        @Composable
        override fun getHorizontalMargin() = AppTheme.playerSpacing.compactMargin

        @Composable
        override fun getBodyHorizontalPadding() = AppTheme.playerSpacing.compactPadding

        @Composable
        override fun getBodyVerticalPadding() = AppTheme.playerSpacing.compactPadding

        @Composable
        override fun getCornerSizeDp() = AppTheme.playerShape.stickyCorner

        private val artworkShown = true
        override fun isArtworkShown() = artworkShown

        @Composable
        override fun getBackgroundColor() = Color.Transparent

        @Composable
        override fun getMaxBodyWidth() = 640.dp

        /**
         * Caps the row at 64dp, much shorter than the 770dp cap of the extended modes.
         */
        @Composable
        override fun getMaxBodyHeight() = 64.dp

        private val orientation = Orientation.Row
        override fun getOrientation() = orientation

        private val titleShown = false
        override fun isTitleShown() = titleShown

        private val progressShown = false
        override fun isProgressShown() = progressShown

        private val controlsShown = true
        override fun isControlsShown() = controlsShown

        private val logoShown = false
        override fun isLogoShown() = logoShown

    }

    /**
     * Fills the window edge to edge, with no margins or corner rounding, and shows only the logo.
     */
    data object Playlist : PlayerDisplayType {

        @Composable
        override fun getVerticalMargin() = 0.dp

        @Composable
        override fun getHorizontalMargin() = 0.dp

        @Composable
        override fun getCornerSizeDp() = 0.dp

        private val artworkShown = false
        override fun isArtworkShown() = artworkShown

        @Composable
        override fun getBodyHorizontalPadding() = AppTheme.playerSpacing.standard

        /**
         * Vertical padding is zero while horizontal padding stays standard, so content touches the
         * top and bottom edges.
         */
        @Composable
        override fun getBodyVerticalPadding() = 0.dp

        @Composable
        override fun getBackgroundColor() = AppTheme.playerColors.background.copy(alpha = 0.8f)

        /**
         * The body limits follow the current window size instead of a fixed dp value, so they
         * change when the window is resized.
         */
        @Composable
        override fun getMaxBodyWidth() = windowWidth()

        @Composable
        override fun getMaxBodyHeight() = windowHeight()

        private val orientation = Orientation.Row

        override fun getOrientation() = orientation

        private val titleShown = false
        override fun isTitleShown() = titleShown

        private val progressShown = false
        override fun isProgressShown() = progressShown

        private val controlsShown = false
        override fun isControlsShown() = controlsShown

        private val logoShown = true
        override fun isLogoShown() = logoShown

    }

    /**
     * The value returned by getOrientation: Sticky and Playlist use Row, and both extended modes
     * use Column.
     */
    enum class Orientation {
        Row,
        Column
    }

}
