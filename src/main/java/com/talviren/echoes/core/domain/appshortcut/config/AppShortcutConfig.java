/*
 * Abstract hooks that supply, for each station, the short and long shortcut labels and the launch
 * intent that AppShortcutDomain puts into each dynamic shortcut.
 */
package com.talviren.echoes.core.domain.appshortcut.config;

import android.content.Intent;

import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

public abstract class AppShortcutConfig {

    public abstract String getLongLabel(RefStation station, EchoesStation echoesStation);

    public abstract String getShortLabel(RefStation station, EchoesStation echoesStation);

    public abstract Intent getIntent(RefStation station);
}
