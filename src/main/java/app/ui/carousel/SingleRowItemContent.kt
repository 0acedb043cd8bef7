/*
 * Renders one UiItem as a composable cell. invoke forwards to renderItem, which either calls
 * composer.J() or draws the item through content.m, passing the item's index and the modifier and
 * width from props. The draw is wrapped in trace start and end events only while tracing is on.
 */
package app.ui.carousel

import app.ui.model.UiItem
import app.ui.card.ItemContentProperties

class SingleRowItemContent(
    private val content: Og.t_2,
    private val item: UiItem,
    private val index: Int
) : (ItemContentProperties, androidx.compose.runtime.Composer, Int) -> Unit {

    fun renderItem(props: ItemContentProperties, composer: androidx.compose.runtime.Composer, changedParam: Int) {
        var changed = changedParam
        // With changedParam 0, neither bit of 6 is set, so changed becomes 4 when
        // composer.R(props) is true and 2 otherwise. For 2, 2 and 19 gives 2, not 18, so the item
        // is drawn.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.R(props)) 4 else 2
        }
        if ((changed and 19) == 18 && composer.h()) {
            composer.J()
        } else {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    732537517,
                    changed,
                    -1,
                    "com.example.view.common.widgets.row.singleRowItems.<anonymous>.<anonymous> (Slider.kt:176)"
                )
            }
            content.m(item, index, props.modifier(), props.width(), composer, 0)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        }
    }

    override fun invoke(props: ItemContentProperties, composer: androidx.compose.runtime.Composer, changed: Int) {
        renderItem(props, composer, changed)
    }
}
