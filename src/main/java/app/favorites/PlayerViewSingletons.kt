/*
 * Builds the player view's composable content as two shared lambda instances. previewLambda
 * resolves a PlayerViewModel from the current Koin scope and collects its viewState twice: once
 * whole, and once through FilteredFlow so that only visible states pass. It then provides a
 * display type through LocalPlayerDisplayState and composes PlayerContentLambda.
 * PlayerContentLambda draws the animated player with contentLambda as its content and adds
 * BottomSheetView after it, and contentLambda hands each visible state to showPlayerViewContent.
 * Each body brackets its work with trace start and end calls that run only while a trace is in
 * progress.
 */
package app.favorites

import animation.AnimatedContentScope
import app.di15.PlayerViewModel
import app.progress.PlaybackState
import bottomsheet.view.BottomSheetView
import composeinternal.ComposableLambdaKt
import composeruntime.ComposeStateKt
import composeruntime.Composer
import composeruntime.ComposerKt
import composeruntime.CompositionLocalKt
import composeruntime.Zone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import koincompose.KoinInjectKt
import koincompose.ScaffoldKt
import koinparameter.ParametersHolderKt
import player.display.AnimatedPlayerDimensions
import player.display.PlayerDisplayType

@Suppress("ktlint:standard:property-naming")
object PlayerViewSingletons {
    /**
     * Renders one visible state; the first parameter, the animated content scope, is not used in
     * the body.
     */
    val contentLambda =
        ComposableLambdaKt.composableLambdaInstance(
            737317270,
            false,
            { playerScaffoldScope: AnimatedContentScope,
              contentPlayerUiState: PlaybackState.VisibleState,
              composer: Composer,
              i: Int ->
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        737317270,
                        i,
                        -1,
                        "com.talviren.player.playerview.ComposableSingletons\$PlayerViewKt.lambda-1.<anonymous> (PlayerView.kt:76)",
                    )
                }
                val visibleState: PlaybackState.VisibleState = contentPlayerUiState
                // Moves bits 4 to 6 of i down into bits 1 to 3 and keeps only those, because 14 is
                // binary 1110; for i = 48 (binary 110000) this gives 6.
                showPlayerViewContent(visibleState, composer, (i shr 3) and 14)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            },
        )

    val previewLambda =
        ComposableLambdaKt.composableLambdaInstance(
            663939666,
            false,
            { composer: Composer, i: Int ->
                if ((i and 3) != 2 || !composer.skipping) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            663939666,
                            i,
                            -1,
                            "com.talviren.player.playerview.ComposableSingletons\$PlayerViewKt.lambda-2.<anonymous> (PlayerView.kt:61)",
                        )
                    }
                    composer.startReplaceableGroup(414512006)
                    val scope = ScaffoldKt.currentKoinScope(composer, 0)
                    val owner = ComposeStateKt.rememberUpdatedState(null, composer, 0)
                    composer.startReplaceableGroup(855641119)
                    // The non-short-circuit or makes both changed calls run on every pass, so each
                    // one compares against and records its own value.
                    val changed =
                        composer.changed(null) or composer.changed(
                            scope,
                        )
                    var cached: Any? =
                        composer.rememberedValue()
                    // The view model is resolved again only when the Koin scope changes
                    if (changed || cached === Composer.Empty) {
                        var value: Any? =
                            null
                        value =
                            scope.get(
                                PlayerViewModel::class,
                                null,
                                {
                                    val provider =
                                        KoinInjectKt
                                            .currentParameters(
                                                owner,
                                            )
                                    // When there is no provider, or the provider returns null,
                                    // Koin receives an empty ParametersHolder.
                                    provider?.invoke()
                                        ?: ParametersHolderKt.emptyParametersHolder()
                                },
                            )
                        // Stores the view model so that later passes reuse it from cached instead
                        // of asking Koin again.
                        composer.updateRememberedValue(value)
                        cached = value
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    val viewModel = cached as PlayerViewModel
                    val playbackStateHolder = ComposeStateKt.collectAsState(viewModel.viewState, null, composer, 0, 1)
                    val playbackState = playbackStateHolder.value as PlaybackState
                    // Because FilteredFlow drops non-visible states and the initial value is null,
                    // visibleState stays null until the first visible state arrives. After that it
                    // keeps the last visible one, even while playbackState is not visible.
                    val visibleStateHolder =
                        ComposeStateKt.collectAsState(
                            FilteredFlow(viewModel.viewState),
                            null,
                            null,
                            composer,
                            48,
                            2,
                        )
                    val visibleState = visibleStateHolder.value as PlaybackState.VisibleState?
                    var displayType: PlayerDisplayType? = null
                    // Separate group keys for the two branches keep the slots used by
                    // toPlayerDisplayType apart from the empty branch.
                    if (visibleState == null) {
                        composer.startReplaceableGroup(1585119268)
                    } else {
                        composer.startReplaceableGroup(1585119269)
                        displayType = visibleState.toPlayerDisplayType(composer, 0)
                    }
                    composer.endReplaceableGroup()
                    // Falls back to PlayerDisplayType.Sticky until a visible state has been seen.
                    CompositionLocalKt.CompositionLocalProvider(
                        LocalPlayerDisplayState
                            .provides(displayType ?: PlayerDisplayType.Sticky),
                        ComposableLambdaKt.composableLambda(
                            composer,
                            -1333752430,
                            true,
                            PlayerContentLambda(
                                playbackState,
                                visibleState,
                            ),
                        ),
                        composer,
                        Zone.stable or 0x30,
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            },
        )

    /**
     * Draws the player for one composition pass from the two states captured at creation.
     * playbackState tells whether the player is visible now, while visibleState holds the content
     * to show, which can lag behind it.
     */
    private class PlayerContentLambda(
        private val playbackState: PlaybackState,
        private val visibleState: PlaybackState.VisibleState?,
    ) : Function2<Composer, Int, Unit> {
        override fun invoke(
            composer: Composer,
            i: Int,
        ) {
            if ((i and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(
                        -1333752430,
                        i,
                        -1,
                        "com.talviren.player.playerview.ComposableSingletons\$PlayerViewKt.lambda-2.<anonymous>.<anonymous> (PlayerView.kt:72)",
                    )
                }
                AnimatedPlayerDimensions.animatedPlayerContent(
                    playbackState is PlaybackState.VisibleState,
                    visibleState,
                    contentLambda,
                    composer,
                    384,
                )
                BottomSheetView(composer, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    }

    // Passes on only the visible states of the upstream flow
    private class FilteredFlow(private val upstream: Flow<PlaybackState>) :
        Flow<PlaybackState.VisibleState> {
        /**
         * Each collect starts a fresh collection of the upstream flow and wraps the caller's
         * collector in a FilterCollector.
         */
        override suspend fun collect(collector: FlowCollector<PlaybackState.VisibleState>) {
            upstream.collect(FilterCollector(collector))
        }

        private class FilterCollector(private val collector: FlowCollector<PlaybackState.VisibleState>) :
            FlowCollector<PlaybackState> {
            /**
             * Non-visible states are dropped without any emission, so an upstream that yields only
             * non-visible states emits nothing downstream.
             */
            override suspend fun emit(value: PlaybackState) {
                if (value is PlaybackState.VisibleState) {
                    collector.emit(value)
                }
            }
        }
    }
}
