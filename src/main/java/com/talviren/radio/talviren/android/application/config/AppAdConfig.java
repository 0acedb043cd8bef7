/*
 * Ad settings for the app: ads always on, debug mode always off, and ads withheld until the second
 * launch.
 */
package com.talviren.radio.talviren.android.application.config;

import android.content.Context;

import com.talviren.echoes.core.domain.ad.config.AdConfig;
import com.talviren.radio.talviren.android.R;

public class AppAdConfig extends AdConfig {

	private final Context context;

	public AppAdConfig(Context context) {
		this.context = context;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isInDebugMode() {
		return false;
	}

	@Override
	public String getAppId() {
		// isInDebugMode returns false in this class, so the release app id is used unless a
		// subclass overrides isInDebugMode.
		if (isInDebugMode()) {
			return context.getString(R.string.madvertise_app_id_debug);
		} else {
			return context.getString(R.string.madvertise_app_id_release);
		}
	}

	@Override
	public long getMinAppLaunchCount() {
		return 2L;
	}

}
