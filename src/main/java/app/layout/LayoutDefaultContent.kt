package app.layout

import A.ScrollAnimatable
import androidx.compose.foundation.ScrollState
import A.ScrollStateHolder
import D.ContentPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import Gd.ModifierUtils
import T.AppTheme
import V.BitUtils
import V.ComposeStateKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import V.MutableIntStateFactory
import androidx.compose.runtime.MutableState
import ah.CoroutineScope
import androidx.compose.foundation.layout.q_2
import androidx.compose.ui.Modifier
import app.saveable.RememberSaveableKt
import unnamed.AppThemeKt
import z.AnimatableScroll
import z.rememberScrollState

fun LayoutDefaultContent(
    containers: List<ContentItem>,
    hasFullScreeMode: Boolean,
    modifier: Modifier?,
    backgroundFilled: Boolean,
    scrollRequested: MutableState<Boolean>?,
    onScrollRequested: (() -> Unit)?,
    headerResultSize: MutableState<Float>?,
    contentPadding: ContentPadding?,
    enterAnimations: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    var localChanged = changed
    val startScreen: Composer = composer.g(774666629)
    if (defaults and 1 != 0) {
        localChanged = localChanged or 6
    } else if (changed and 6 == 0) {
        localChanged = localChanged or if (startScreen.B(containers)) 4 else 2
    }
    val hasFullScreenModeChanged = defaults and 2 != 0
    if (hasFullScreenModeChanged) {
        localChanged = localChanged or 0x30
    } else if (changed and 0x30 == 0) {
        localChanged = localChanged or if (startScreen.a(hasFullScreeMode)) 32 else 16
    }
    val modifierDefault = defaults and 4 != 0
    if (modifierDefault) {
        localChanged = localChanged or 0x180
    } else if (changed and 0x180 == 0) {
        localChanged = localChanged or if (startScreen.R(modifier)) 256 else 128
    }
    val backgroundFilledDefault = defaults and 8 != 0
    if (backgroundFilledDefault) {
        localChanged = localChanged or 0xc00
    } else if (changed and 0xc00 == 0) {
        localChanged = localChanged or if (startScreen.a(backgroundFilled)) 2048 else 1024
    }
    var i: Int
    if (changed and 0x6000 == 0) {
        if (defaults and 0x10 == 0) {
            i = if (startScreen.R(scrollRequested)) 16384 else 8192
        } else {
            i = 8192
        }
        localChanged = localChanged or i
    }
    val onScrollRequestedDefault = defaults and 0x20 != 0
    if (onScrollRequestedDefault) {
        localChanged = localChanged or 0x30000
    } else if (changed and 0x30000 == 0) {
        localChanged = localChanged or if (startScreen.B(onScrollRequested)) 131072 else 65536
    }
    if (changed and 0x180000 == 0) {
        if (defaults and 0x40 == 0) {
            i = if (startScreen.R(headerResultSize)) 1048576 else 524288
        } else {
            i = 524288
        }
        localChanged = localChanged or i
    }
    val contentPaddingDefault = defaults and 0x80 != 0
    if (contentPaddingDefault) {
        localChanged = localChanged or 0xc00000
    } else if (changed and 0xc00000 == 0) {
        localChanged = localChanged or if (startScreen.R(contentPadding)) 8388608 else 4194304
    }
    if (changed and 0x6000000 == 0) {
        if (defaults and 0x100 == 0) {
            i = if (startScreen.a(enterAnimations)) 67108864 else 33554432
        } else {
            i = 33554432
        }
        localChanged = localChanged or i
    }
    var modifier2 = modifier
    var backgroundFilled2 = backgroundFilled
    var scrollRequested2 = scrollRequested
    var onScrollRequested2 = onScrollRequested
    var headerResultSize2 = headerResultSize
    var contentPadding2 = contentPadding
    var enterAnimations2 = enterAnimations
    // Skips the whole body only when every parameter's two-bit field reads "unchanged" and the
    // composer reports it may skip; any changed, uncertain or default-filled argument forces the
    // body to run.
    if (localChanged and 0x2492493 == 38347922 && startScreen.h()) {
        startScreen.J()
    } else {
        startScreen.D()
        // Defaults are recomputed on the first composition or when the default-argument flag is
        // invalid; on a plain recomposition the remembered values from the last pass are kept.
        if (changed and 1 == 0 || startScreen.L()) {
            if (modifierDefault) {
                modifier2 = Modifier
            }
            if (backgroundFilledDefault) {
                backgroundFilled2 = true
            }
            if (defaults and 0x10 != 0) {
                scrollRequested2 = ComposeStateKt.j(false, null, 2, null)
                // A freshly created default state is no longer described by the caller's flags, so
                // its change bits are cleared to keep later "changed" checks from trusting stale
                // caller information.
                localChanged = localChanged and 0xe000.inv()
            }
            if (onScrollRequestedDefault) {
                startScreen.y(-201193141)
                // The no-op default callback is remembered once so its identity stays stable
                // across recompositions and does not invalidate keyed effects.
                var defaultOnScroll = startScreen.z()
                if (defaultOnScroll == Composer.a()) {
                    defaultOnScroll = object : Function0<Unit> {
                        override fun invoke() {
                        }
                    }

                    startScreen.p(defaultOnScroll)
                }
                onScrollRequested2 = defaultOnScroll as () -> Unit
                startScreen.Q()
            }
            if (defaults and 0x40 != 0) {
                headerResultSize2 = ComposeStateKt.j(0.0f, null, 2, null)
                localChanged = localChanged and 0x380000.inv()
            }
            if (contentPaddingDefault) {
                contentPadding2 = q_2.c(0.0f, 0.0f, 3, null)
            }
            if (defaults and 0x100 != 0) {
                enterAnimations2 = AppThemeKt.d(AppTheme.a, startScreen, AppTheme.b)
                localChanged = localChanged and 0xf1ffffff.toInt()
            }
        } else {
            startScreen.J()
            if (defaults and 0x10 != 0) {
                localChanged = localChanged and 0xe000.inv()
            }
            if (defaults and 0x40 != 0) {
                localChanged = localChanged and 0x380000.inv()
            }
            if (defaults and 0x100 != 0) {
                localChanged = localChanged and 0xf1ffffff.toInt()
            }
        }
        startScreen.s()
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventStart(
                774666629,
                localChanged,
                -1,
                "com.example.view.common.layout.content.default.LayoutDefaultContent (LayoutDefaultContent.kt:36)"
            )
        }
        startScreen.y(-201186238)
        var scrollIndexInit = startScreen.z()
        if (scrollIndexInit == Composer.a()) {
            // Starts at -1, which handleScrollRequest treats as "no index", so no scroll happens
            // until the lazy list reports one.
            scrollIndexInit = { MutableIntStateFactory.a(-1) }
            startScreen.p(scrollIndexInit)
        }
        val initScrollIndex = scrollIndexInit as () -> MutableIntState
        startScreen.Q()
        // Saveable state, so the last reported index survives configuration changes and process
        // recreation.
        val scrollIndex: MutableIntState = RememberSaveableKt.d(
            arrayOf<Any>(), null, null,
            initScrollIndex, startScreen, 3072, 6
        ) as MutableIntState
        val scrollableModifier = ModifierUtils.d(modifier2, backgroundFilled2)
        val animatedScroll = ScrollStateHolder.b
        val animatable: ScrollAnimatable = ScrollStateHolder.a.b(startScreen, animatedScroll)

        val scrollState: ScrollState
        if (hasFullScreeMode) {
            startScreen.y(-1941596644)
            val lazyListState: LazyListState = rememberLazyListState.b(0, 0, startScreen, 0, 3)
            scrollState = lazyListState
            startScreen.y(-201170547)
            val changed3 = startScreen.R(scrollIndex)
            var localRememberedValue = startScreen.z()
            // Rebuilt when scrollIndex changes so the callback always writes into the current
            // state object.
            if (changed3 || localRememberedValue == Composer.a()) {
                localRememberedValue = object :
                    Function1<Int, Unit> {
                    override fun invoke(p1: Int) {
                        scrollIndex.g(p1)
                    }
                }

                startScreen.p(localRememberedValue)
            }
            val function1 = localRememberedValue as Function1<Int, Unit>
            startScreen.Q()
            // Shifting by 18 moves the contentPadding bits (22-24) down to 4-6 and the
            // enterAnimations bits (25-27) down to 7-9, matching the callee's second and third
            // parameter slots.
            val shiftedChanged = localChanged shr 18
            layoutDefaultLazyContent(
                containers, contentPadding2,
                enterAnimations2, function1, scrollableModifier, lazyListState, animatable,
                startScreen, (localChanged and 0xe) or (shiftedChanged and 0x70) or (shiftedChanged and 0x380), 0
            )
            startScreen.Q()
        } else {
            startScreen.y(-1941151918)
            val noLazyScrollState: AnimatableScroll = rememberScrollState.a(0, startScreen, 0, 1)
            scrollState = noLazyScrollState
            layoutDefaultNoLazyContent(
                containers,
                enterAnimations2,
                contentPadding2,
                scrollableModifier,
                noLazyScrollState,
                animatable,
                startScreen,
                (localChanged and 0xe) or (localChanged shr 21 and 0x70) or (localChanged shr 15 and 0x380),
                0
            )
            startScreen.Q()
        }
        // Forces headerResultSize2 non-null; a caller passing null explicitly without the default
        // bit set fails here. Its current value keys the effect below, so every change relaunches
        // the fling.
        val key1 = headerResultSize2!!.value
        startScreen.y(-201152582)
        val changed2 = startScreen.R(animatable) or startScreen.B(scrollState)
        val headerChanged =
            (localChanged and 0x380000 xor 0x180000 > 1048576 && startScreen.R(headerResultSize2)) ||
                localChanged and 0x180000 == 1048576
        var localRememberedValue2 = startScreen.z()
        // The fling lambda is rebuilt when the animation spec, the scroll state or the header
        // state instance changes, so it never captures stale objects.
        if (changed2 or headerChanged || localRememberedValue2 == Composer.a()) {
            val headerSize = headerResultSize2
            // Flings the content by the negated header size each time that size changes.
            val flingByHeader: suspend CoroutineScope.() -> Unit = {
                scrollState.d {
                    with(animatable) {
                        // Negating the header size makes the fling run opposite to the header's
                        // growth; for a header of 120f the scroll receives -120f.
                        a(headerSize.value * -1)
                    }
                }
            }
            localRememberedValue2 = flingByHeader
            startScreen.p(localRememberedValue2)
        }
        startScreen.Q()
        LaunchedEffect.d(key1, localRememberedValue2 as suspend CoroutineScope.() -> Unit, startScreen, 0)
        // Forces scrollRequested2 non-null; only while it is true does the scroll-to-top effect
        // exist, and the effect resets it to false after finishing.
        if (scrollRequested2!!.value) {
            startScreen.y(-1940563724)
            startScreen.y(-201144835)
            val changed4 = startScreen.B(scrollState) or (localChanged and 0x70000 == 131072) or
                ((localChanged and 0xe000 xor 0x6000 > 16384 && startScreen.R(scrollRequested2)) ||
                    localChanged and 0x6000 == 16384)
            var localRememberedValue3 = startScreen.z()
            if (changed4 || localRememberedValue3 == Composer.a()) {
                val onScrolled = onScrollRequested2
                val requested = scrollRequested2!!
                val scrollToTop: suspend CoroutineScope.() -> Unit = {
                    scrollToItem(scrollState, onScrolled!!)
                    requested.value = false
                }
                localRememberedValue3 = scrollToTop
                startScreen.p(localRememberedValue3)
            }
            startScreen.Q()
            LaunchedEffect.d(
                scrollRequested2,
                localRememberedValue3 as suspend CoroutineScope.() -> Unit,
                startScreen,
                localChanged shr 12 and 0xe
            )
            startScreen.Q()
        } else {
            startScreen.y(-1940405159)
            startScreen.Q()
        }
        startScreen.y(-201137150)
        var scrollIndexStateInit = startScreen.z()
        if (scrollIndexStateInit == Composer.a()) {
            scrollIndexStateInit = { MutableIntStateFactory.a(-1) }
            startScreen.p(scrollIndexStateInit)
        }
        val initScrollIndexState = scrollIndexStateInit as () -> MutableIntState
        startScreen.Q()
        val scrollIndexState: MutableIntState = RememberSaveableKt.d(
            arrayOf<Any>(), null, null,
            initScrollIndexState, startScreen, 3072, 6
        ) as MutableIntState
        startScreen.y(-201135038)
        var scrollRequestedStateInit = startScreen.z()
        if (scrollRequestedStateInit == Composer.a()) {
            scrollRequestedStateInit = { ComposeStateKt.j(false, null, 2, null) }
            startScreen.p(scrollRequestedStateInit)
        }
        val initScrollRequestedState = scrollRequestedStateInit as () -> MutableState<Boolean>
        startScreen.Q()
        val scrollRequestedState: MutableState<Boolean> = RememberSaveableKt.d(
            arrayOf<Any>(), null, null,
            initScrollRequestedState, startScreen, 3072, 6
        ) as MutableState<Boolean>
        // The index comes from the lazy list callback; the two saveable states let a restored
        // screen resume without repeating a scroll already handled.
        handleScrollRequest(
            scrollIndexState, scrollRequestedState,
            scrollIndex.d(), scrollState, startScreen, 0
        )
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventEnd()
        }
    }
    val scope = startScreen.j()
    if (scope != null) {
        scope.a { composer2, _ ->
            LayoutDefaultContent(
                containers,
                hasFullScreeMode,
                modifier2,
                backgroundFilled2,
                scrollRequested2,
                onScrollRequested2,
                headerResultSize2,
                contentPadding2,
                enterAnimations2,
                composer2,
                BitUtils.a(changed or 1),
                defaults
            )
        }
    }
}

// Scrolls once to the given index unless that index was already handled, then records it.
private fun handleScrollRequest(
    scrollIndexState: MutableIntState,
    scrollRequestedState: MutableState<Boolean>,
    index: Int,
    scrollState: ScrollState,
    composer: Composer,
    changed: Int
) {
    var localChanged = changed
    val restartComposer: Composer = composer.g(1844959965)
    if (changed and 6 == 0) {
        localChanged =
            changed or if (restartComposer.R(scrollIndexState)) 4 else 2
    }
    if (changed and 0x30 == 0) {
        localChanged =
            localChanged or if (restartComposer.R(scrollRequestedState)) 32 else 16
    }
    if (changed and 0x180 == 0) {
        localChanged = localChanged or if (restartComposer.c(index)) 256 else 128
    }
    if (changed and 0xc00 == 0) {
        localChanged = localChanged or if (restartComposer.B(scrollState)) 2048 else 1024
    }
    // 0x493 selects the low bit of each of the four parameter fields; 1170 means all four are
    // "unchanged".
    if (localChanged and 0x493 == 1170 && restartComposer.h()) {
        restartComposer.J()
    } else {
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventStart(
                1844959965,
                localChanged,
                -1,
                "com.example.view.common.layout.content.default.handleScrollRequest (LayoutDefaultContent.kt:113)"
            )
        }
        // -1 is the sentinel for "nothing to scroll to", so no effect is launched.
        if (index != -1) {
            restartComposer.y(-2042691339)
            val key: Int = index
            restartComposer.y(-2144102084)
            val changed2: Boolean =
                (localChanged and 0x70 == 32) or restartComposer.B(scrollState) or
                    (localChanged and 0x380 == 256) or (localChanged and 0xe == 4)
            var rememberedValue: Any? = restartComposer.z()
            if (changed2 || rememberedValue == Composer.a()) {
                val scrollToIndex: suspend CoroutineScope.() -> Unit = {
                    if (!scrollRequestedState.value) {
                        when (scrollState) {
                            is LazyListState -> scrollState.E(index, 0)
                            is AnimatableScroll -> scrollState.n(0)
                            else -> {}
                        }
                        // Recording the index makes the assignment below set scrollRequestedState
                        // to true on the next composition.
                        scrollIndexState.j(index)
                    }
                }
                rememberedValue = scrollToIndex
                restartComposer.p(rememberedValue)
            }
            restartComposer.Q()
            LaunchedEffect.d(
                key,
                rememberedValue as suspend CoroutineScope.() -> Unit,
                restartComposer,
                localChanged shr 6 and 0xe
            )
            // Runs during composition: true only once the stored index equals the requested one,
            // which then blocks repeat scrolls inside the effect.
            scrollRequestedState.value = scrollIndexState.value == index
            restartComposer.Q()
        } else {
            restartComposer.y(-2042051313)
            restartComposer.Q()
        }
        if (androidx.compose.runtime.isTraceInProgress()) {
            androidx.compose.runtime.traceEventEnd()
        }
    }
    val endRestartGroup = restartComposer.j()
    endRestartGroup?.a { composer2, _ ->
        handleScrollRequest(
            scrollIndexState,
            scrollRequestedState,
            index,
            scrollState,
            composer2,
            BitUtils.a(changed or 1)
        )
    }
}

// Scrolls back to the top (lazy lists only when not already there), then notifies the caller.
private suspend fun scrollToItem(scrollState: ScrollState, onScrollRequested: () -> Unit) {
    if (scrollState is LazyListState) {
        // Skips the jump when the first visible item is already index 0, avoiding a redundant
        // scroll.
        if (scrollState.m() > 0) {
            scrollState.E(0, 0)
        }
    } else if (scrollState is AnimatableScroll) {
        scrollState.n(0)
    }
    // Called after the scroll, whether or not it moved, so the caller is always notified once per
    // request.
    onScrollRequested()
}
