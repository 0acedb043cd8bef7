/*
 * Spaces home list rows using one of two divider drawables, chosen per row by whether its holder
 * is a BrandOneWebradioViewHolder or a BrandMultiWebradioViewHolder. The offset sizing is left to
 * the parent decoration, and onDraw draws nothing.
 */
package com.talviren.radio.talviren.android.screen.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand.BrandMultiWebradioViewHolder;
import com.talviren.radio.talviren.android.screen.radio.adapter.viewholder.brand.BrandOneWebradioViewHolder;
import com.talviren.radio.talviren.android.view.DividerItemDecoration;

public final class HomeDividerItemDecoration extends DividerItemDecoration {

    public HomeDividerItemDecoration(@NonNull final Context context) {
        super(context, 1, false);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        // With no holder, the method returns early and leaves outRect unchanged, so that row gets
        // no offset from this decoration.
        if (viewHolder == null) {
            return;
        }

        final boolean isWebradio = viewHolder instanceof BrandOneWebradioViewHolder || viewHolder instanceof BrandMultiWebradioViewHolder;

        // The drawable is set before the call to super, so the superclass sees the drawable that
        // matches this row. The drawable is looked up again for every row that is measured.
        setDrawable(ContextCompat.getDrawable(getContext(), isWebradio ? R.drawable.divider_home_card_webradio : R.drawable.divider_home_card_no_webradio));

        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // no-op
    }
}
