/*
 * Renders a list of UiItems together in one composable cell of a slider row. invoke forwards to
 * renderContent, which uses the same change-flag and tracing checks as SingleRowItemContent. It
 * then builds an arrangement from the theme's row vertical spacing and an alignment, and passes
 * both to D.g_2.a for the policy. The items are drawn through itemContent.m between the composer
 * calls that open and close that layout.
 */
package app.ui.carousel

import androidx.compose.ui.Modifier
import app.ui.model.UiItem
import app.ui.card.ItemContentProperties

class SliderRowContent(
    private val items: List<UiItem>,
    private val itemContent: Og.t_2,
    private val index: Int
) : (ItemContentProperties, androidx.compose.runtime.Composer, Int) -> Unit {

    fun renderContent(props: ItemContentProperties, composer: androidx.compose.runtime.Composer, changedParam: Int) {
        var changed = changedParam
        if ((changed and 6) == 0) {
            changed = changed or if (composer.R(props)) 4 else 2
        }
        if ((changed and 19) == 18 && composer.h()) {
            composer.J()
        } else {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(
                    1757384589,
                    changed,
                    -1,
                    "com.example.view.common.widgets.row.multiRowItems.<anonymous>.<anonymous> (Slider.kt:193)"
                )
            }
            val arrangement = D.b_2.a.o(
                theme.spacing(
                    androidx.compose.material3.MaterialTheme.a,
                    composer,
                    androidx.compose.material3.MaterialTheme.b
                ).row().vertical()
            )
            val alignment = androidx.compose.ui.Alignment.a.k()
            // The surrounding layout gets a plain Modifier, while props.modifier() and
            // props.width() go to each item instead.
            val modifier: Modifier = Modifier
            composer.y(-483455358)
            val policy = D.g_2.a(arrangement, alignment, composer, 0)
            composer.y(-1323940314)
            val groupId = V.i_2.a(composer, 0)
            val compositionLocalMap = composer.n()
            val factory = C0.g_2.N.a()
            val materialized = A0.v_2.a(modifier)
            if (composer.i() == null) {
                V.i_2.c()
            }
            composer.F()
            val applier = composer.e()
            if (applier) {
                composer.l(factory)
            } else {
                composer.o()
            }
            val updater = V.o1_2.a(composer)
            V.o1_2.b(updater, policy, C0.g_2.N.c())
            V.o1_2.b(updater, compositionLocalMap, C0.g_2.N.e())
            val setCompositeKeyHash = C0.g_2.N.b()
            // groupId is written through updater.p and updater.I only when updater.e() is true or
            // the stored updater.z() value differs from it. An unchanged id causes no write.
            if (updater.e() || updater.z() != groupId) {
                updater.p(groupId)
                updater.I(groupId, setCompositeKeyHash)
            }
            materialized.invoke(V.O0_2.a(V.O0_2.b(composer)), composer, 0)
            composer.y(2058660585)
            composer.y(2051936233)
            // Every item receives this cell's index rather than its own position in items, so all
            // items share one index. An empty list draws nothing inside the layout.
            items.forEach { uiItem ->
                itemContent.m(
                    uiItem,
                    index,
                    props.modifier(),
                    props.width(),
                    composer,
                    0
                )
            }
            composer.Q()
            composer.Q()
            composer.r()
            composer.Q()
            composer.Q()
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        }
    }

    override fun invoke(props: ItemContentProperties, composer: androidx.compose.runtime.Composer, changed: Int) {
        renderContent(props, composer, changed)
    }
}
