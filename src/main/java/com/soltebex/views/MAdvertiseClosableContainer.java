/*
 * Full-screen white container with a close button in its top-right corner. A tap on the button and
 * the back key both go to the same onCloseClick callback. Being focusable in touch mode lets the
 * view receive key events, which dispatchKeyEvent intercepts.
 */
package com.soltebex.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.soltebex.sdk.view.MNGCloseButton;
import com.soltebex.util.ClassAvailability;

public class MAdvertiseClosableContainer extends RelativeLayout {

    private Context context;
    private MAdvertiseCloseListener closeListener;

    public MAdvertiseClosableContainer(Context context, MAdvertiseCloseListener closeListener) {
        super(context);
        this.context = context;
        this.closeListener = closeListener;
        addCloseButton();
    }

    private void addCloseButton() {
        setBackgroundColor(Color.WHITE);
        // Lets this view hold focus so dispatchKeyEvent receives back-key events.
        setFocusableInTouchMode(true);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        final MNGCloseButton closeButton = new MNGCloseButton(context, null);
        RelativeLayout.LayoutParams closeButtonParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 10 dp to pixels for the current display and uses it as both the top and right
        // margin.
        int marginButton = (int) ClassAvailability.dpToPixels(10.0F, context);
        closeButtonParams.setMargins(0, marginButton, marginButton, 0);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener makes the button do nothing.
                if (closeListener != null) {
                    closeListener.onCloseClick();
                }
            }
        });

        addView(closeButton, closeButtonParams);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Back is always consumed and never reaches the parent. On API 19 and below it is ignored
        // entirely; above that it closes only on key release, so one press gives one callback
        // instead of one for down and one for up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Build.VERSION.SDK_INT <= 19) {
                return true;
            } else if (closeListener != null && event.getAction() == KeyEvent.ACTION_UP) {
                closeListener.onCloseClick();
            }
            return true;
        }
        // All other keys go through normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    public interface MAdvertiseCloseListener {
        void onCloseClick();
    }
}
