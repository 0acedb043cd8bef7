package com.talviren.radio.talviren.android.view;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Adds the option to leave out the divider after the last adapter item.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    private final Context context;
    protected boolean shouldShowLastDivider;


    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} that can be used with a
     * {@link LinearLayoutManager}.
     *
     * @param context     Current context, it will be used to access resources.
     * @param orientation Divider orientation. Should be {@link #HORIZONTAL} or {@link #VERTICAL}.
     */
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
        this.context = context;
    }

    public DividerItemDecoration(Context context, int orientation, boolean shouldShowLastDivider) {
        super(context, orientation);
        this.context = context;
        this.shouldShowLastDivider = shouldShowLastDivider;
    }

    public DividerItemDecoration(Context context, int orientation, boolean shouldShowLastDivider, @DrawableRes int drawable) {
        super(context, orientation);
        this.context = context;
        this.shouldShowLastDivider = shouldShowLastDivider;

        setDrawable(ContextCompat.getDrawable(context, drawable));
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // hide the divider for the last child
        if (!shouldShowLastDivider && (parent.getAdapter() == null || parent.getAdapter().getItemCount() <= 0 || position >= parent.getAdapter().getItemCount() - 1)) {
            return;
        }

        super.getItemOffsets(outRect, view, parent, state);
    }

    /**
     * @return The context given at construction
     */
    public Context getContext() {
        return context;
    }

    public void setShouldShowLastDivider(boolean shouldShowLastDivider) {
        this.shouldShowLastDivider = shouldShowLastDivider;
    }
}
