/*
 * Talk-style station screen that, after the base post-create setup, applies its own status bar
 * colour for the expanded diffusion view and reveals the station-locale menu item.
 */
package com.talviren.radio.talviren.android.screen.station.subactivity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import com.talviren.radio.talviren.android.R;

public class StationBleuActivity extends StationTalkActivity {

    // =============================================================================================
    // Lifecycle

    @Override
    protected void onPostCreate(@Nullable final Bundle pSavedInstanceState) {
        super.onPostCreate(pSavedInstanceState);

        setExpandedDiffusionViewStatusBarColorResId(R.color.expanded_diffusion_view_status_bar_color_bleu);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu pMenu) {
        // Runs the base menu setup before looking up the locale item, which must then be present
        // because the result is used without a null check; returning true displays the menu.
        super.onCreateOptionsMenu(pMenu);

        final MenuItem stationLocaleMenuItem = pMenu.findItem(R.id.home_station_locale);
        stationLocaleMenuItem.setVisible(true);

        return true;
    }


}
