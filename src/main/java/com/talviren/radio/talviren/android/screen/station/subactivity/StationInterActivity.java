/*
 * A talk station screen that changes only the expanded diffusion view's status bar colour to its
 * own.
 */
package com.talviren.radio.talviren.android.screen.station.subactivity;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.talviren.radio.talviren.android.R;

public class StationInterActivity extends StationTalkActivity {

    // =============================================================================================
    // Lifecycle

    @Override
    protected void onPostCreate(@Nullable final Bundle pSavedInstanceState) {
        // The parent's post-create runs first, so this colour is set after it and wins over any
        // colour the parent set there.
        super.onPostCreate(pSavedInstanceState);

        setExpandedDiffusionViewStatusBarColorResId(R.color.expanded_diffusion_view_status_bar_color_inter);
    }
}
