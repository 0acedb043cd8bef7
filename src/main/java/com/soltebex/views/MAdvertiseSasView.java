/*
 * Interstitial view that reports appearing when attached to a window, and disappearing when
 * detached or when back is pressed. The listener is cleared before onInterstitialDisappear is
 * called, so that callback fires at most once even if both a back press and a detach occur.
 */
package com.soltebex.views;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;

import com.smartadserver.android.library.SASInterstitialView;

public class MAdvertiseSasView extends SASInterstitialView {

    private MAdvertiseSasListener listener;

    public MAdvertiseSasView(Context context, MAdvertiseSasListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (listener != null) {
            // Clearing first means that a detach triggered from inside the callback finds null and
            // does not report a second time.
            MAdvertiseSasListener tempListener = listener;
            listener = null;
            tempListener.onInterstitialDisappear();

        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onInterstitialDidAppear();
        }

        // Required to intercept hardware back button events.
        setFocusableInTouchMode(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On API 19 and below, back is swallowed with no callback. Above that, any back event,
            // down or up, reports disappearance, but only the first one does, since the listener
            // is then null.
            if (Build.VERSION.SDK_INT <= 19) {
                return true;
            } else if (listener != null) {
                MAdvertiseSasListener tempListener = listener;
                listener = null;
                tempListener.onInterstitialDisappear();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public interface MAdvertiseSasListener {
        void onInterstitialDisappear();
        void onInterstitialDidAppear();
    }
}
