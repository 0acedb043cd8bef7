/*
 * A divider decoration for multi-webradio cards that passes a fixed drawable to the parent
 * constructor. Unlike HomeDividerItemDecoration, it makes no per-row choice.
 */
package com.talviren.radio.talviren.android.screen.home.view;

import android.content.Context;
import android.graphics.Canvas;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.view.DividerItemDecoration;

public final class HomeMultiWebradioDividerItemDecoration extends DividerItemDecoration {

    public HomeMultiWebradioDividerItemDecoration(@NonNull final Context context) {
        super(context,
                0,
                false,
                R.drawable.divider_home_multi_webradio_card);
    }

    /**
     * Left empty, so onDraw paints nothing from this decoration.
     */
    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        // no-op
    }
}
