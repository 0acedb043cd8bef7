/*
 * Show screen variant whose only override sets, after the parent's post-create work, the status
 * bar color resource for an expanded diffusion view.
 */
package com.talviren.radio.talviren.android.screen.show.subactivity;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.show.ShowActivity;

public class ShowInfoActivity extends ShowActivity {

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate( savedInstanceState);
        setExpandedDiffusionViewStatusBarColorResId(R.color.expanded_diffusion_view_status_bar_color_info);
    }
}
