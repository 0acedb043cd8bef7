/*
 * Runs a remote version check and turns its outcome into event bus posts: a screen intent for a
 * new version, a request to finish activities when that version is mandatory, and whether ads may
 * be fetched. The instance registers itself on the bus in its constructor and reacts to
 * CheckVersionCallEvent. That event starts the remote check through a callback object, which
 * writes the result back into the shared checkVersionResult field. When the config is disabled, no
 * checker exists, ads are allowed at once and call events do nothing.
 */
package com.talviren.echoes.core.domain.versionchecker;

import android.content.Context;
import android.content.Intent;

import com.talviren.echoes.core.R;
import com.talviren.echoes.core.domain.rgpd.RgpdDomain;
import com.talviren.echoes.core.domain.versionchecker.config.VersionCheckerConfig;
import com.talviren.echoes.core.domain.versionchecker.event.CheckVersionCallEvent;
import com.talviren.echoes.core.domain.versionchecker.event.NeedCheckVersionScreenEvent;
import com.talviren.echoes.core.domain.versionchecker.event.NeedFinishActivityEvent;
import com.talviren.echoes.core.utils.Log;

import fr.talviren.versionchecker.RemoteConfigChecker;
import fr.talviren.versionchecker.activity.VersionMessageActivity;
import fr.talviren.versionchecker.model.ApplicationInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckVersionDomain
{
    private static final String LOG_TAG = CheckVersionDomain.class.getSimpleName();

    private final Context context;
    private final EventBus eventBus;
    private final RgpdDomain rgpdDomain;

    private final RemoteConfigChecker remoteConfigChecker;
    /**
     * Null until a check succeeds; a result with no new version, or with an optional one, stops
     * later call events from checking again.
     */
    private CheckVersionResult checkVersionResult;

    /**
     * Copied from the latest call event; decides whether onAdsEnabled posts anything.
     */
    private boolean isAdInterstitialEnabled = false;

    public CheckVersionDomain(Context context, EventBus eventBus, RgpdDomain rgpdDomain,
            VersionCheckerConfig config)
    {
        this.context = context;
        this.eventBus = eventBus;
        this.rgpdDomain = rgpdDomain;

        this.eventBus.register(this);

        // Without a checker no callback will ever report on ads, so fetching is allowed
        // immediately.
        if(!config.isEnabled())
        {
            this.remoteConfigChecker = null;
            eventBus.post(new SetAdCanBeFetchedEvent(true));
        }
        else
        {
            this.remoteConfigChecker = new RemoteConfigChecker.Builder(context, config.getUrl())
                    .setApplicationIcon(config.getNotificationIconResId())
                    .setApplicationHeaderBgColorResource(R.color.talviren_primary)
                    .setApplicationHeaderTextColorResource(R.color.white)
                    .setApplicationButtonBgColorResource(R.color.talviren_primary)
                    .setApplicationButtonTextColorResource(R.color.white)
                    .build();
        }
    }

    /**
     * ASYNC mode runs this on a background thread rather than the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(CheckVersionCallEvent event)
    {
        Log.v(LOG_TAG, "onEvent: " + event);

        // No check runs while rgpdDomain.shouldShowRgpd() is true; the event is dropped rather
        // than queued, so a later call event is needed.
        if(rgpdDomain.shouldShowRgpd())
        {
            return;
        }

        if(remoteConfigChecker == null)
        {
            return;
        }

        isAdInterstitialEnabled = event.isAdInterstitialEnabled;

        // Checks when no result is stored yet (for example after an error), or again when the last
        // result was a mandatory new version, so a still-mandatory update is reported again.
        if(checkVersionResult == null || (checkVersionResult.hasNewVersion && checkVersionResult.isMandatory))
        {
            remoteConfigChecker.checkRemoteConfiguration(new RemoteConfigCheckCallback(this), event.appVersionCode);
        }
    }

    private static class RemoteConfigCheckCallback implements RemoteConfigChecker.RemoteConfigCheckCallback
    {
        private final CheckVersionDomain checkVersionDomain;

        RemoteConfigCheckCallback(CheckVersionDomain checkVersionDomain)
        {
            this.checkVersionDomain = checkVersionDomain;
        }

        @Override
        public void onNewVersionFound(ApplicationInfo applicationInfo, boolean isMandatory, boolean isUpdatable)
        {
            Log.v(LOG_TAG, "onNewVersionFound");

            if(checkVersionDomain == null)
            {
                return;
            }

            // The result is stored before the screen intent is posted, so later call events see
            // it.
            checkVersionDomain.showCheckVersionScreen(new CheckVersionResult(applicationInfo, true, isMandatory, isUpdatable));

            // The finish request is posted only after the screen event for a mandatory version.
            if(isMandatory)
            {
                checkVersionDomain.finishAllActivities();
            }
        }

        @Override
        public void onNoNewVersionFound()
        {
            Log.v(LOG_TAG, "onNoNewVersionFound");
            // Recording that there is no new version stops any further checks on later call
            // events.
            checkVersionDomain.checkVersionResult = new CheckVersionResult(null, false, false, false);
        }

        @Override
        public void onRemoteConfigCheckError(Exception e)
        {
            // The stored result is left as it was, so if there was no earlier result the next call
            // event retries.
            Log.v(LOG_TAG, "onRemoteConfigCheckError");
        }

        @Override
        public void onAdsEnabled()
        {
            Log.v(LOG_TAG, "onAdsEnabled");

            // Ads enabled remotely still post nothing unless the latest call event asked for
            // interstitials.
            if(!checkVersionDomain.isAdInterstitialEnabled)
            {
                return;
            }

            // Publier l'événement de fin de fetch du bannière interstitielle
            checkVersionDomain.onAdFetched(true);
        }

        @Override
        public void onAdsDisabled()
        {
            Log.v(LOG_TAG, "onAdsDisabled");

            // Publier l'événement de fin de fetch du bannière interstitielle
            checkVersionDomain.onAdFetched(false);
        }
    }

    /**
     * Outcome of one remote check; applicationInfo is null when no new version was found.
     */
    private static class CheckVersionResult
    {
        private final ApplicationInfo applicationInfo;
        private final boolean hasNewVersion;
        private final boolean isMandatory;
        private final boolean isUpdatable;

        CheckVersionResult(ApplicationInfo applicationInfo, boolean hasNewVersion, boolean isMandatory, boolean isUpdatable)
        {
            this.applicationInfo = applicationInfo;
            this.hasNewVersion = hasNewVersion;
            this.isMandatory = isMandatory;
            this.isUpdatable = isUpdatable;
        }
    }

    /**
     * Posts the version screen intent instead of starting the activity, leaving the launch to a
     * subscriber.
     */
    private void showCheckVersionScreen(CheckVersionResult checkVersionResult)
    {
        this.checkVersionResult = checkVersionResult;

        Intent intent = VersionMessageActivity.getStartActivityIntent(context,
                checkVersionResult.applicationInfo, checkVersionResult.isMandatory, checkVersionResult.isUpdatable);
        eventBus.post(new NeedCheckVersionScreenEvent(intent));
    }

    private void finishAllActivities()
    {
        eventBus.post(new NeedFinishActivityEvent());
    }

    private void onAdFetched(boolean canAdBeFetched)
    {
        eventBus.post(new SetAdCanBeFetchedEvent(canAdBeFetched));
    }

    /**
     * Posted with true when the checker is disabled, or when ads are enabled and interstitials
     * were requested; posted with false when the remote config disables ads.
     */
    public static class SetAdCanBeFetchedEvent
    {
        public final boolean canAdBeFetched;

        SetAdCanBeFetchedEvent(boolean canAdBeFetched)
        {
            this.canAdBeFetched = canAdBeFetched;
        }
    }
}
