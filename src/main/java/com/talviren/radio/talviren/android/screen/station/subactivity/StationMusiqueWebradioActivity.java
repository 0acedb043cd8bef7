/*
 * Track-only station screen that sets its expanded diffusion view status bar colour after the base
 * post-create setup has run.
 */
package com.talviren.radio.talviren.android.screen.station.subactivity;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.talviren.radio.talviren.android.R;

public class StationMusiqueWebradioActivity extends StationTrackOnlyActivity {

    // =============================================================================================
    // Lifecycle

    @Override
    protected void onPostCreate(@Nullable final Bundle pSavedInstanceState) {
        super.onPostCreate(pSavedInstanceState);

        // The colour is applied only after the superclass has finished its own post-create work.
        setExpandedDiffusionViewStatusBarColorResId(R.color.expanded_diffusion_view_status_bar_color_musique);
    }
}
