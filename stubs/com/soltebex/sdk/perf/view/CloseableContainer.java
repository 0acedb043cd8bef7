// Stand-in for the ad SDK's full-screen close frame (not in the tree): a layout holding the ad
// with a close button in one corner, shown at once or after a countdown.
package com.soltebex.sdk.perf.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.support.util.AdUtils;
import ads.support.util.Corner;

public class CloseableContainer extends RelativeLayout {

    public interface CloseListener {
        void onClose();
    }

    public interface CloseableContainerListener {
        void onCountDownFinish();
    }

    private final TextView closeButton;
    private CloseListener closeListener;

    public CloseableContainer(Context context, String closeImageUrl, Corner position, boolean isVideo) {
        super(context);
        closeButton = new TextView(context);
        closeButton.setText("X");
        closeButton.setContentDescription("close");
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
        super.addView(closeButton, AdUtils.createCornerLayoutParams(position == null ? Corner.TOPRIGHT : position));
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        // the ad goes below the close button
        super.addView(child, 0, params);
    }

    public void setOnCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public View getCloseButton() {
        return closeButton;
    }

    public void setVisibility(boolean visible) {
        closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Shows the close button once the given milliseconds (the response's close delay) have passed.
    public void startCountdown(int delayMillis, CloseableContainerListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            setVisibility(true);
            listener.onCountDownFinish();
        }, Math.max(0, delayMillis));
    }
}
