package app.accessibility;

import Eg.h_2;

import V.L_2;
import V.Z0_2;
import V.l_2;
import V.m0_2;
import V.o_2;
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
    public static final P_2 getScreenReaderState(l_2 composer, int changed) {
        composer.y(1686497243);
        if (o_2.G()) {
            o_2.S(1686497243, changed, -1, "com.sampleco.view.common.accessibility.getScreenReaderState (AccessibilityHelpers.kt:23)");
        }
        composer.y(773894976);
        composer.y(-492369756);
        Object scopeHolder = composer.z();
        // Each slot is built only when it still holds the empty marker, i.e. on first composition,
        // and is reused afterwards.
        if (scopeHolder == l_2.a.a()) {
            z_2 obj = new z_2(L_2.h(h_2.a, composer));
            composer.p(obj);
            scopeHolder = obj;
        }
        composer.Q();
        final ah.P_2 triConsumer = ((z_2) scopeHolder).a();
        composer.Q();
        // This is read on every composition, but only the first reading seeds the remembered
        // state.
        final boolean screenReaderEnabled = AccessibilityHelpersKt.isScreenReaderEnabled(composer, 0);
        composer.y(-49231584);
        Object rememberedState = composer.z();
        if (rememberedState == l_2.a.a()) {
            rememberedState = Z0_2.j(screenReaderEnabled, null, 2, null);
            composer.p(rememberedState);
        }
        final m0_2 mutableState = (m0_2) rememberedState;
        composer.Q();
        composer.y(-49228657);
        Object rememberedCallback = composer.z();
        if (rememberedCallback == l_2.a.a()) {
            // The callback is remembered so the listener keeps the same instance across
            // recompositions.
            rememberedCallback = (Og.l_2) value -> updateScreenReaderState(mutableState, (Boolean) value);
            composer.p(rememberedCallback);
        }
        Og.l_2 onStateChanged = (Og.l_2) rememberedCallback;
        composer.Q();
        AccessibilityHelpersKt.listenForScreenReaderStateChanges(onStateChanged, composer, 6);
        composer.y(-49226891);
        Object rememberedFlow = composer.z();
        if (rememberedFlow == l_2.a.a()) {
            // The current state value is the initial value, so collectors get a value before any
            // change is reported.
            rememberedFlow = dh.h_2.T(Z0_2.p(() -> readScreenReaderState(mutableState)), triConsumer, dh.K_2.a_2.b(dh.K_2.a, 0L, 0L, 3, null), mutableState.getValue());
            composer.p(rememberedFlow);
        }
        P_2 screenReaderState = (P_2) rememberedFlow;
        composer.Q();
        if (o_2.G()) {
            o_2.R();
        }
        composer.Q();
        return screenReaderState;
    }

    private static final K_2 updateScreenReaderState(m0_2 mutableBooleanState, boolean enabled) {
        mutableBooleanState.setValue(enabled);
        return K_2.a;
    }

    private static final boolean readScreenReaderState(m0_2 mutableBooleanState) {
        return (Boolean) mutableBooleanState.getValue();
    }

    private static final boolean defaultFalse() {
        return false;
    }
}
