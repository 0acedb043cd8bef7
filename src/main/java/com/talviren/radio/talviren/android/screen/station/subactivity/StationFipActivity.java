/*
 * Track-only station screen that, after the base post-create setup, sets its expanded diffusion
 * view status bar colour and reveals the station-locale menu item.
 */
package com.talviren.radio.talviren.android.screen.station.subactivity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import com.talviren.radio.talviren.android.R;

public class StationFipActivity extends StationTrackOnlyActivity {

    // =============================================================================================
    // Lifecycle

    @Override
    protected void onPostCreate(@Nullable final Bundle pSavedInstanceState) {
        super.onPostCreate(pSavedInstanceState);

        setExpandedDiffusionViewStatusBarColorResId(R.color.expanded_diffusion_view_status_bar_color_fip);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu pMenu) {
        // Runs the base menu setup first, since the locale item is used without a null check and
        // must already exist; returning true keeps the menu displayed.
        super.onCreateOptionsMenu(pMenu);

        final MenuItem stationLocaleMenuItem = pMenu.findItem(R.id.home_station_locale);
        stationLocaleMenuItem.setVisible(true);

        return true;
    }
}
