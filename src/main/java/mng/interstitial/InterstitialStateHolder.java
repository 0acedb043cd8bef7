/*
 * Tracks whether an interstitial ad can be shown by keeping an InterstitialState in a
 * MutableStateFlow that collectors of getState observe.
 */
package mng.interstitial;

import com.soltebex.listener.MNGInterstitialListener;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ads.StateProvider;
import app.ads.InterstitialState;

/**
 * Holds one state object, starting in Idle. Listeners from createListener move it between Ready
 * and Idle.
 */
public final class InterstitialStateHolder implements StateProvider {

    /**
     * MutableStateFlow ignores setting a value equal to the current one, so a repeated Idle does
     * not emit again.
     */
    private final MutableStateFlow<InterstitialState> state;

    public InterstitialStateHolder() {
        MutableStateFlow<InterstitialState> interstitialState;
        InterstitialState.Idle idle = InterstitialState.Idle.INSTANCE;
        interstitialState = StateFlowKt.MutableStateFlow(idle);
        this.state = interstitialState;
    }

    /**
     * Each call returns a new listener, but all of them write the same flow: a load sets Ready,
     * and a failure or disappearance sets Idle.
     */
    public final MNGInterstitialListener createListener() {
        return new MNGInterstitialListener() {

            @Override
            public void interstitialDidLoad() {
                getState().setValue(InterstitialState.Ready.INSTANCE);
            }

            @Override
            public void interstitialDidFail(Exception adException) {
                getState().setValue(InterstitialState.Idle.INSTANCE);
            }

            // Showing leaves the state unchanged, so it stays Ready until the ad disappears.
            @Override
            public void interstitialDidShown() {

            }

            @Override
            public void interstitialDisappear() {
                getState().setValue(InterstitialState.Idle.INSTANCE);
            }
        };
    }

    @Override
    public MutableStateFlow<InterstitialState> getState() {
        return state;
    }
}
