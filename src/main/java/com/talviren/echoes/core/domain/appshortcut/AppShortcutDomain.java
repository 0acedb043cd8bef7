/*
 * Keeps the launcher's dynamic app shortcuts in step with the user's most recently listened
 * stations. refreshAppShortcuts reads up to two recent stations from the user profile datastore.
 * Each station becomes a shortcut whose labels and intent come from the injected AppShortcutConfig
 * and whose icon comes from the station's brand. On Android versions before 7.1 (API 25), where
 * ShortcutManager does not exist, the refresh is skipped entirely.
 */
package com.talviren.echoes.core.domain.appshortcut;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import androidx.annotation.NonNull;

import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.echoes.userprofil.EchoesUserProfileDatastore;
import com.talviren.echoes.core.data.exception.DataException;
import com.talviren.echoes.core.domain.appshortcut.config.AppShortcutConfig;
import com.talviren.echoes.core.domain.station.EchoesStationDomain;
import com.talviren.echoes.core.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class AppShortcutDomain {

    private static final String LOG_TAG = AppShortcutDomain.class.getSimpleName();

    /**
     * Caps the number of recent stations requested, and therefore the number of dynamic shortcuts
     * published.
     */
    private static final int MAX_APP_SHORTCUTS_SIZE = 2;

    private final Context context;
    private final AppShortcutConfig appShortcutConfig;
    private final EchoesStationDomain echoesStationDomain;
    private final EchoesUserProfileDatastore echoesUserProfileDatastore;

    private final ShortcutManager shortcutManager;

    public AppShortcutDomain(Context context, AppShortcutConfig appShortcutConfig, EchoesStationDomain echoesStationDomain, EchoesUserProfileDatastore echoesUserProfileDatastore) {
        this.context = context;
        this.appShortcutConfig = appShortcutConfig;
        this.echoesStationDomain = echoesStationDomain;
        this.echoesUserProfileDatastore = echoesUserProfileDatastore;

        // ShortcutManager is only looked up on API 25 and later; older devices keep it null, and
        // refreshShortcuts checks for that too.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            shortcutManager = context.getSystemService(ShortcutManager.class);
        } else {
            shortcutManager = null;
        }
    }

    public void refreshAppShortcuts() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        try {
            List<RefStation> recentListenedStations = echoesUserProfileDatastore.getRecentListenedStations(MAX_APP_SHORTCUTS_SIZE);
            refreshShortcuts(recentListenedStations);
        } catch (DataException e) {
            Log.w(LOG_TAG, "Error while getting recent listened stations with limit " + MAX_APP_SHORTCUTS_SIZE);
        }
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private void refreshShortcuts(@NonNull List<RefStation> stations) {
        // An empty station list returns before the removal below, so existing shortcuts survive
        // instead of being cleared.
        if(shortcutManager == null || stations.isEmpty()) {
            return;
        }

        // All dynamic shortcuts are dropped before adding, so the published set matches exactly
        // the stations in this list.
        shortcutManager.removeAllDynamicShortcuts();
        List<ShortcutInfo> userShortcuts = new ArrayList<>(stations.size());
        for (int i = 0; i < stations.size(); i++) {
            userShortcuts.add(getStationShortcut(stations.get(i)));
        }

        shortcutManager.addDynamicShortcuts(userShortcuts);
    }

    @TargetApi(Build.VERSION_CODES.N_MR1)
    private ShortcutInfo getStationShortcut(RefStation station) {
        EchoesStation echoesStation = echoesStationDomain.getStation(station);
        String longLabel = appShortcutConfig.getLongLabel(station, echoesStation);

        // The shortcut id is the station's cruiser station id, so the same station always maps to
        // the same shortcut id.
        return new ShortcutInfo.Builder(this.context, station.getCruiserStation().id)
                .setShortLabel(appShortcutConfig.getShortLabel(station, echoesStation))
                .setLongLabel(longLabel)
                .setIcon(Icon.createWithResource(this.context, station.getBrand().iconAppShortcutResId))
                .setIntent(appShortcutConfig.getIntent(station))
                .build();
    }
}
