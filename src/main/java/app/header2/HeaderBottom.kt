/*
 * Plain data for the lower part of a header, where the title, background and highlighted module
 * may each be absent.
 */
package app.header2

import fr.talviren.domain.models.ScreenModule
import paint.Paint

data class HeaderBottom(
    val type: Type,
    val title: HeaderBottomTitle?,
    val background: Background?,
    val highlight: ScreenModule?,
) {
    enum class Type {
        DEFAULT,
        STICKY,
        ELEVATED,
    }

    /**
     * Either the page gradient, which carries no data, or a given Paint.
     */
    sealed interface Background {
        data object GradientPage : Background
        data class Painter(
            val widget: Paint,
        ) : Background
    }
}
