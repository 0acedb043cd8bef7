/*
 * Station screen built on the talk-with-track base that sets its expanded diffusion view status
 * bar colour after post-create.
 */
package com.talviren.radio.talviren.android.screen.station.subactivity;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.talviren.radio.talviren.android.R;

public class StationMouvActivity extends StationTalkWithTrackActivity {

    // =============================================================================================
    // Lifecycle

    @Override
    protected void onPostCreate(@Nullable final Bundle pSavedInstanceState) {
        // The base setup runs first so that this colour is applied on top of it.
        super.onPostCreate(pSavedInstanceState);

        setExpandedDiffusionViewStatusBarColorResId(R.color.expanded_diffusion_view_status_bar_color_mouv);
    }


}
