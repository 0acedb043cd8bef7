/*
 * Builds a composable StateFlow<Boolean> that reports whether a screen reader is on. The flow
 * starts from isScreenReaderEnabled and is kept current by a listener callback that writes into a
 * remembered MutableState. snapshotFlow turns that state into a flow, and stateIn shares it on a
 * coroutine scope tied to the composition. Each remembered object sits in its own replaceable
 * group, so it is created on first composition and reused on recomposition. The file also exposes
 * a composition local whose default is false.
 */
package app.accessibility;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.Unit;

public abstract class AccessibilityHelpers {
    /**
     * Uses structural equality, so providing an equal Boolean does not invalidate readers. With no
     * provider above the reader, defaultFalse supplies false.
     */
    private static final ProvidableCompositionLocal localScreenReader = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> defaultFalse());

    public static final ProvidableCompositionLocal getLocalScreenReader() {
        return localScreenReader;
    }

    // Tracks whether a screen reader is enabled and exposes it as a flow.
    public static final StateFlow getScreenReaderState(Composer composer, int changed) {
        // Every start group call below is matched by an end call in reverse order. Unbalanced
        // groups would corrupt the composer's slot table.
        composer.startReplaceableGroup(1686497243);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1686497243, changed, -1, "com.sampleco.view.common.accessibility.getScreenReaderState (AccessibilityHelpers.kt:23)");
        }
        composer.startReplaceableGroup(773894976);
        composer.startReplaceableGroup(-492369756);
        Object scopeHolder = composer.rememberedValue();
        // The Empty sentinel only appears when nothing is remembered yet, so the scope is created
        // once. Later recompositions reuse it, and the canceller ties the scope's lifetime to the
        // composition.
        if (scopeHolder == Composer.Companion.getEmpty()) {
            CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
            composer.updateRememberedValue(canceller);
            scopeHolder = canceller;
        }
        composer.endReplaceableGroup();
        final kotlinx.coroutines.CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) scopeHolder).getCoroutineScope();
        composer.endReplaceableGroup();
        // This read seeds the state only on first composition. Afterwards the remember block below
        // is skipped, and only the listener callback changes the value.
        final boolean screenReaderEnabled = AccessibilityHelpersKt.isScreenReaderEnabled(composer, 0);
        composer.startReplaceableGroup(-49231584);
        Object rememberedState = composer.rememberedValue();
        if (rememberedState == Composer.Companion.getEmpty()) {
            rememberedState = SnapshotStateKt.mutableStateOf(screenReaderEnabled, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(rememberedState);
        }
        final MutableState mutableState = (MutableState) rememberedState;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(-49228657);
        Object rememberedCallback = composer.rememberedValue();
        if (rememberedCallback == Composer.Companion.getEmpty()) {
            // Remembered so that the listener receives the same lambda instance on every
            // recomposition. The lambda holds the single MutableState created above.
            rememberedCallback = (kotlin.jvm.functions.Function1) value -> updateScreenReaderState(mutableState, (Boolean) value);
            composer.updateRememberedValue(rememberedCallback);
        }
        kotlin.jvm.functions.Function1 onStateChanged = (kotlin.jvm.functions.Function1) rememberedCallback;
        composer.endReplaceableGroup();
        AccessibilityHelpersKt.listenForScreenReaderStateChanges(onStateChanged, composer, 6);
        composer.startReplaceableGroup(-49226891);
        Object rememberedFlow = composer.rememberedValue();
        if (rememberedFlow == Composer.Companion.getEmpty()) {
            // WhileSubscribed(0, Long.MAX_VALUE) stops collecting the snapshot flow as soon as the
            // last subscriber leaves, and it never expires the cached value. Seeding with the
            // current state gives collectors a value before snapshotFlow first emits.
            rememberedFlow = FlowKt.stateIn(SnapshotStateKt.snapshotFlow(() -> readScreenReaderState(mutableState)), coroutineScope, SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), mutableState.getValue());
            composer.updateRememberedValue(rememberedFlow);
        }
        StateFlow screenReaderState = (StateFlow) rememberedFlow;
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return screenReaderState;
    }

    /**
     * Returns Unit because it backs the Function1 callback handed to the listener.
     */
    private static final Unit updateScreenReaderState(MutableState mutableBooleanState, boolean enabled) {
        mutableBooleanState.setValue(enabled);
        return Unit.INSTANCE;
    }

    /**
     * Called inside snapshotFlow, so this is the state read that makes the flow emit again
     * whenever the listener changes the value.
     */
    private static final boolean readScreenReaderState(MutableState mutableBooleanState) {
        return (Boolean) mutableBooleanState.getValue();
    }

    private static final boolean defaultFalse() {
        return false;
    }
}
