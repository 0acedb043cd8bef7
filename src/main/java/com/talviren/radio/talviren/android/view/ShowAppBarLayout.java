/*
 * Shows the screen title in the action bar only while the app bar is collapsed, and keeps it in
 * the toolbar and header text views. The offset listener is created on the first onStart from the
 * views passed to init. It reports collapse states to onStateChanged, which records the state in
 * isCollapsed before calling showTitle or hideTitle. Both route through setTitle, which reads that
 * flag. init must therefore run before the first onStart, and the listener keeps the views it was
 * first built with.
 */
package com.talviren.radio.talviren.android.view;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

public class ShowAppBarLayout extends AppBarLayout implements OnShowAppBarOffsetChangedListener.OnStateChangeListener, CoordinatorLayout.AttachedBehavior {

    /**
     * Written by onStateChanged before the title is updated, so setTitle already sees the new
     * state.
     */
    private final AtomicBoolean isCollapsed = new AtomicBoolean(false);
    private OnShowAppBarOffsetChangedListener onShowAppBarOffsetChangedListener;
    private CharSequence title;
    private ActionBar actionBar;
    private CardView coverCardView;
    private TextView titleToolbarTextView;
    private TextView titleHeaderTextView;
    private ImageView favouriteImageView;

    public ShowAppBarLayout(Context context) {
        this(context, null);
    }

    public ShowAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStateChanged(OnShowAppBarOffsetChangedListener.State newState) {
        switch (newState) {
            case COLLAPSED:
                isCollapsed.set(true);
                showTitle();
                break;
            case DRAGGING:
                // WARN we consider this like the EXPANDED state
            case EXPANDED:
                isCollapsed.set(false);
                hideTitle();
                break;
        }
    }

    public void init(ActionBar actionBar, CardView coverCardView, TextView titleToolbarTextView, TextView titleHeaderTextView, ImageView favouriteImageView) {
        this.actionBar = actionBar;
        this.coverCardView = coverCardView;
        this.titleToolbarTextView = titleToolbarTextView;
        this.titleHeaderTextView = titleHeaderTextView;
        this.favouriteImageView = favouriteImageView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Built once and reused, so removing it in onStop and adding it again in onStart keeps a
        // single registration.
        if(onShowAppBarOffsetChangedListener == null) {
            onShowAppBarOffsetChangedListener = new OnShowAppBarOffsetChangedListener(this, coverCardView, titleToolbarTextView, titleHeaderTextView, favouriteImageView);
        }
        addOnOffsetChangedListener(onShowAppBarOffsetChangedListener);
    }

    @Override
    public void onStop() {
        removeOnOffsetChangedListener(onShowAppBarOffsetChangedListener);
        super.onStop();
    }


    public void setTitle(CharSequence title) {
        if (actionBar != null) {
            // While expanded or dragging, the action bar title is blanked and the header text view
            // carries the title instead.
            if (!isCollapsed.get()) {
                actionBar.setTitle("");
            } else {
                actionBar.setTitle(title);
            }
        }
        // A null or empty title stops here, so hideTitle blanks the action bar but leaves the
        // stored title and both text views unchanged for a later showTitle.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        this.title = title;
        if (titleToolbarTextView != null) {
            titleToolbarTextView.setText(title);
        }
        if (titleHeaderTextView != null) {
            titleHeaderTextView.setText(title);
        }
    }

    /**
     * Re-applies the last non-empty title. Before any such title was set it passes null, which the
     * action bar receives while collapsed.
     */
    public void showTitle() {
        setTitle(title);
    }

    public void hideTitle() {
        setTitle("");
    }

    public boolean isCollapsed() {
        return isCollapsed.get();
    }
}
