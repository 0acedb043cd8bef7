/*
 * Builds the labels and the launch intent for a station's app shortcut. Both labels start from the
 * station's own name when it is non-empty, and otherwise fall back to the RefStation constant
 * name. Webradio stations prefer their short-name resource. A main station's long label is its
 * brand label, and its short label is the station name. The intent views a deep link made from the
 * station's cruiser id.
 */
package com.talviren.radio.talviren.android.application.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.appshortcut.config.AppShortcutConfig;
import com.talviren.radio.talviren.android.R;

public class AppAppShortcutConfig extends AppShortcutConfig {

	private final Context context;

	public AppAppShortcutConfig(Context context) {
		this.context = context;
	}

	@Override
	public String getShortLabel(@NonNull RefStation refStation, EchoesStation echoesStation) {
		// A null echoesStation or an empty station name falls back to refStation.name(), the enum
		// constant's identifier.
		String cruiserShortLabel = echoesStation != null && !TextUtils.isEmpty(echoesStation.getStationName())
				? echoesStation.getStationName() : refStation.name();

		switch (refStation.getType()) {
			case WEBRADIO:
				String shortName = context.getString(refStation.getShortNameResId());

				// An empty short-name resource falls back to the station name computed above.
				return TextUtils.isEmpty(shortName) ? cruiserShortLabel : shortName;
			default:
				return cruiserShortLabel;
		}
	}

	@Override
	public String getLongLabel(@NonNull RefStation refStation, EchoesStation echoesStation) {
		String defaultLongLabel = echoesStation != null && !TextUtils.isEmpty(echoesStation.getStationName())
				? echoesStation.getStationName() : refStation.name();

		switch (refStation.getType()) {
			case WEBRADIO:
				String shortName = context.getString(refStation.getShortNameResId());

				// Formats the long-label string resource with the brand label and the short name.
				// The short name is read from resources a second time, with the same result as
				// shortName. If it is empty, the station name or constant name is used instead.
				return context.getString(R.string.app_shortcut_webradio_long_label,
					context.getString(refStation.getBrand().labelResId),
					!TextUtils.isEmpty(shortName)
						? context.getString(refStation.getShortNameResId())
						: defaultLongLabel);
			case MAIN_STATION:
				return context.getString(refStation.getBrand().labelResId);
			default:
				return defaultLongLabel;
		}
	}

	@Override
	public Intent getIntent(@NonNull RefStation refStation) {
		// The station's cruiser id is formatted into the deep-link string resource. ACTION_VIEW on
		// the parsed URI lets whichever activity is registered for that link open the live stream.
		String url = context.getString(R.string.deep_link_app_shortcut_play_live, refStation.getCruiserStation().id);
		Intent shortcutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		return shortcutIntent;
	}
}
