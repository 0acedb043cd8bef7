/*
 * WebView base for ad content, with a transparent background, no scrollbars, JavaScript on and a
 * plain WebChromeClient. Every touch goes to a TouchClickDetector and marks the view as touched,
 * and a tap reported by the detector sets finished. isTouched and isFinished expose these two
 * flags. destroy removes child views and detaches the view from its parent before the WebView
 * itself is torn down.
 */
package com.soltebex.sdk.perf.adwidget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import ads.support.util.TouchClickDetector;

public abstract class BaseWebView extends WebView implements TouchClickDetector.TapListener {
    private boolean finished;
    private TouchClickDetector gestureHandler;
    private boolean touched;

    private void configureWebView(boolean enabled) {
    }

    private void setupTouchListener() {
        TouchClickDetector touchClickDetector = new TouchClickDetector(getContext(), this);
        this.gestureHandler = touchClickDetector;
        touchClickDetector.setTapListener(this);
        setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The event goes to the detector first; touched becomes true on any touch event,
                // not only on a tap.
                BaseWebView.this.gestureHandler.handleTouch(motionEvent);
                BaseWebView.this.touched = true;
                int action = motionEvent.getAction();
                // Actions 0 and 1 are MotionEvent ACTION_DOWN and ACTION_UP; focus is requested on
                // either one so the page can take keyboard input. Returning false leaves the event
                // to the WebView's own handling.
                if ((action == 0 || action == 1) && !view.hasFocus()) {
                    view.requestFocus();
                }
                return false;
            }
        });
    }

    public boolean isTouched() {
        return this.touched;
    }

    public boolean isFinished() {
        return this.finished;
    }

    @Override // ads.support.util.TouchClickDetector.TapListener
    public void onTap() {
        this.finished = true;
    }

    public BaseWebView(Context context) {
        super(context);
        configureWebView(false);
        // Color 0 is fully transparent.
        setBackgroundColor(0);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setWebChromeClient(new WebChromeClient());
        getSettings().setJavaScriptEnabled(true);
        // Layer type 0 is LAYER_TYPE_NONE.
        setLayerType(0, null);
        setupTouchListener();
    }

    @Override // android.webkit.WebView
    public void destroy() {
        // Child views go first, then the view is detached from its parent, and only then does
        // super.destroy run.
        removeAllViews();
        if (getParent() != null && (getParent() instanceof ViewGroup)) {
            ((ViewGroup) getParent()).removeView(this);
        }
        super.destroy();
    }
}
