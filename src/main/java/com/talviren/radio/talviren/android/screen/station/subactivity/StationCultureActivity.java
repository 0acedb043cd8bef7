/*
 * Talk-style station screen whose only change is to set its expanded diffusion view status bar
 * colour once the base post-create setup has run.
 */
package com.talviren.radio.talviren.android.screen.station.subactivity;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.talviren.radio.talviren.android.R;

public class StationCultureActivity extends StationTalkActivity {

    @Override
    protected void onPostCreate(@Nullable final Bundle pSavedInstanceState) {
        super.onPostCreate(pSavedInstanceState);

        setExpandedDiffusionViewStatusBarColorResId(R.color.expanded_diffusion_view_status_bar_color_culture);
    }
}
