package mng.interstitial;

import com.soltebex.listener.MNGInterstitialListener;

import dh.A_2;
import dh.S_2;

import n9.StateProvider;
import n9.InterstitialState;

/**
 * Holds one state object, starting in Idle. Listeners from createListener move it between Loaded
 * and Idle.
 */
public final class InterstitialStateHolder implements StateProvider {

    private final A_2 state;

    public InterstitialStateHolder() {
        A_2 interstitialState;
        InterstitialState.Idle idle = InterstitialState.Idle.instance;
        interstitialState = S_2.a(idle);
        this.state = interstitialState;
    }

    /**
     * A failed load and a dismissed ad both return the state to Idle. interstitialDidShown leaves
     * the state as it is. Every listener created here shares the same state.
     */
    public final MNGInterstitialListener createListener() {
        return new MNGInterstitialListener() {

            @Override
            public void interstitialDidLoad() {
                getState().e(InterstitialState.Loaded.instance);
            }

            @Override
            public void interstitialDidFail(Exception adException) {
                getState().e(InterstitialState.Idle.instance);
            }

            @Override
            public void interstitialDidShown() {

            }

            @Override
            public void interstitialDisappear() {
                getState().e(InterstitialState.Idle.instance);
            }
        };
    }

    @Override
    public A_2 getState() {
        return state;
    }
}
