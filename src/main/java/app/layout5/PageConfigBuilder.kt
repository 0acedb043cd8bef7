/*
 * Builds a HeaderBottom whose type defaults to DEFAULT and whose title, background and highlight
 * may stay null.
 */
package app.layout5

import app.header2.HeaderBottom
import app.header2.HeaderBottomTitle

class PageConfigBuilder {
    private var theme: HeaderBottomTitle? = null
    /**
     * Held as a builder and built anew on each build call to give the highlight.
     */
    private var pageStyle: HighlightContainerBuilder? = null
    private var colors: HeaderBottom.Background? = null
    private var displayMode: HeaderBottom.Type = HeaderBottom.Type.DEFAULT

    fun build(): HeaderBottom = HeaderBottom(
        type = displayMode,
        title = theme,
        background = colors,
        highlight = pageStyle?.build(),
    )

    /**
     * As in the other setters here, a throwing or null transform keeps the old value, while a
     * result of the wrong type throws on the cast.
     */
    fun setColors(value: Any?, block: (Any?) -> Any?) {
        runCatchingOrNull(value, block)?.let {
            colors = it as HeaderBottom.Background
        }
    }

    fun setDisplayMode(value: Any?, block: (Any?) -> Any?) {
        runCatchingOrNull(value, block)?.let {
            displayMode = it as HeaderBottom.Type
        }
    }

    fun setPageStyle(value: Any?, block: (Any?) -> Any?) {
        runCatchingOrNull(value, block)?.let {
            pageStyle = it as HighlightContainerBuilder
        }
    }

    fun setTheme(value: Any?, block: (Any?) -> Any?) {
        runCatchingOrNull(value, block)?.let {
            theme = it as HeaderBottomTitle
        }
    }
}
