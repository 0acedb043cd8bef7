package app.accessibility;

import Eg.h_2;

import V.L_2;
import V.Z0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ComposerKt;
import V.v_2;
import V.y0_2;
import V.z_2;

import dh.P_2;

import zg.K_2;

public abstract class AccessibilityHelpers {
    /**
     * The default factory yields false, so reading without a provided value reports no screen
     * reader.
     */
    private static final y0_2 localScreenReader = v_2.d(null, () -> defaultFalse(), 1, null);

    public static final y0_2 getLocalScreenReader() {
        return localScreenReader;
    }

    // Tracks whether a screen reader is enabled and exposes it as a flow.
    public static final P_2 getScreenReaderState(Composer composer, int changed) {
        composer.y(1686497243);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1686497243, changed, -1, "com.sampleco.view.common.accessibility.getScreenReaderState (AccessibilityHelpers.kt:23)");
        }
        composer.y(773894976);
        composer.y(-492369756);
        Object scopeHolder = composer.z();
        // Each slot is built only when it still holds the empty marker, i.e. on first composition,
        // and is reused afterwards.
        if (scopeHolder == Composer.a.a()) {
            z_2 obj = new z_2(L_2.h(h_2.a, composer));
            composer.p(obj);
            scopeHolder = obj;
        }
        composer.Q();
        final kotlinx.coroutines.CoroutineScope triConsumer = ((z_2) scopeHolder).a();
        composer.Q();
        // This is read on every composition, but only the first reading seeds the remembered
        // state.
        final boolean screenReaderEnabled = AccessibilityHelpersKt.isScreenReaderEnabled(composer, 0);
        composer.y(-49231584);
        Object rememberedState = composer.z();
        if (rememberedState == Composer.a.a()) {
            rememberedState = Z0_2.j(screenReaderEnabled, null, 2, null);
            composer.p(rememberedState);
        }
        final MutableState mutableState = (MutableState) rememberedState;
        composer.Q();
        composer.y(-49228657);
        Object rememberedCallback = composer.z();
        if (rememberedCallback == Composer.a.a()) {
            // The callback is remembered so the listener keeps the same instance across
            // recompositions.
            rememberedCallback = (kotlin.jvm.functions.Function1) value -> updateScreenReaderState(mutableState, (Boolean) value);
            composer.p(rememberedCallback);
        }
        kotlin.jvm.functions.Function1 onStateChanged = (kotlin.jvm.functions.Function1) rememberedCallback;
        composer.Q();
        AccessibilityHelpersKt.listenForScreenReaderStateChanges(onStateChanged, composer, 6);
        composer.y(-49226891);
        Object rememberedFlow = composer.z();
        if (rememberedFlow == Composer.a.a()) {
            // The current state value is the initial value, so collectors get a value before any
            // change is reported.
            rememberedFlow = dh.h_2.T(Z0_2.p(() -> readScreenReaderState(mutableState)), triConsumer, dh.K_2.a_2.b(dh.K_2.a, 0L, 0L, 3, null), mutableState.getValue());
            composer.p(rememberedFlow);
        }
        P_2 screenReaderState = (P_2) rememberedFlow;
        composer.Q();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.Q();
        return screenReaderState;
    }

    private static final K_2 updateScreenReaderState(MutableState mutableBooleanState, boolean enabled) {
        mutableBooleanState.setValue(enabled);
        return K_2.a;
    }

    private static final boolean readScreenReaderState(MutableState mutableBooleanState) {
        return (Boolean) mutableBooleanState.getValue();
    }

    private static final boolean defaultFalse() {
        return false;
    }
}
