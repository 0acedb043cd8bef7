/*
 * Decides whether the running app has a mandatory, normal or not-updatable newer release, and
 * reports the outcome through RemoteConfigCheckCallback. A Builder collects the configuration URL,
 * colors and icon. checkRemoteConfiguration first replays any mandatory requirement cached in
 * shared preferences, then checks connectivity, then fetches ApplicationInfo through
 * ApplicationInfoHelper. The fetched data is classified by comparing the installed version code
 * and the device SDK level with the minimum and latest versions. Each class goes through an
 * internal NewRemoteConfigGetCallback that writes preferences and then calls the public callback,
 * which is stored per call and read by every later step.
 */
package fr.talviren.versionchecker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

import fr.talviren.versionchecker.helper.ApplicationInfoHelper;
import fr.talviren.versionchecker.helper.NotificationHelper;
import fr.talviren.versionchecker.model.ApplicationInfo;
import fr.talviren.versionchecker.model.Button;
import fr.talviren.versionchecker.model.ChangeLog;
import fr.talviren.versionchecker.model.NotUpdatable;
import fr.talviren.versionchecker.model.Version;
import fr.talviren.versionchecker.util.PrefsUtils;
import fr.talviren.versionchecker.util.StringUtils;

/**
 * Instances come only from Builder.build, since the constructor is private and copies the
 * builder's settings into final fields.
 */
public class RemoteConfigChecker {

    private static final String TAG = RemoteConfigChecker.class.getSimpleName();

    public static final int REQUEST_CODE_VERSION_CHECKER_MANDATORY_UPDATE = 0;

    /**
     * Internal second stage: classification picks one of these per fetched configuration, and the
     * implementation built in the constructor turns each into preference writes plus a call on the
     * public RemoteConfigCheckCallback.
     */
    interface NewRemoteConfigGetCallback {

        /**
         * Installed code is below the minimum version and the device SDK reaches that version's
         * minimum OS level, so the user can and must update.
         */
        void onNewMandatoryVersion(ApplicationInfo applicationInfo);

        /**
         * Installed code is below the minimum version, but the device SDK is below that version's
         * minimum OS level, so the required update cannot be installed.
         */
        void onNewMandatoryNotUpdatableVersion(ApplicationInfo applicationInfo);

        /**
         * Installed code reaches the minimum but is below the latest version, and the device can
         * install it.
         */
        void onNewNormalVersion(ApplicationInfo applicationInfo);

        /**
         * Installed code is below the latest version, whose minimum OS level is above the device
         * SDK.
         */
        void onNewNormalNotUpdatableVersion(ApplicationInfo applicationInfo);

        /**
         * Installed code reaches both the minimum and the latest version code, or neither version
         * is present in the configuration.
         */
        void onNoNewVersion();

        /**
         * Covers a failed fetch, a non-android platform and exceptions during classification; all
         * of them become onRemoteConfigCheckError.
         */
        void onRemoteConfigurationGetFailure();
    }

    /**
     * Preference keys for the last mandatory requirement; checkMandatoryVersionNotUpdated reads
     * them to rebuild an ApplicationInfo and enforce the requirement on later checks without a
     * network call.
     */
    private static final String KEY_MANDATORY_APPLICATION_MIN_VERSION = "VersionCheckerMandatoryApplicationMinVersion";
    private static final String KEY_MANDATORY_APPLICATION_MIN_VERSION_NAME = "VersionCheckerMandatoryApplicationMinVersionName";
    private static final String KEY_MANDATORY_APPLICATION_LAST_VERSION = "VersionCheckerMandatoryApplicationLastVersion";
    private static final String KEY_MANDATORY_APPLICATION_LAST_VERSION_NAME = "VersionCheckerMandatoryApplicationLastVersionName";
    private static final String KEY_MANDATORY_APPLICATION_ID = "VersionCheckerMandatoryApplicationId";
    private static final String KEY_MANDATORY_APPLICATION_NAME = "VersionCheckerMandatoryApplicationName";
    private static final String KEY_MANDATORY_LAST_DESCRIPTION_ENGLISH = "VersionCheckerMandatoryLastDescriptionEnglish";
    private static final String KEY_MANDATORY_LAST_DESCRIPTION_FRENCH = "VersionCheckerMandatoryLastDescriptionFrench";
    private static final String KEY_MANDATORY_LAST_BUTTON_ENGLISH = "VersionCheckerMandatoryLastButtonEnglish";
    private static final String KEY_MANDATORY_LAST_BUTTON_FRENCH = "VersionCheckerMandatoryLastButtonFrench";
    private static final String KEY_MANDATORY_LAST_BUTTON_LINK = "VersionCheckerMandatoryLastButtonLink";
    /**
     * Not-updatable texts are written only by saveMandatoryNotUpdatableVersion, when the remote
     * version carries that block; saveMandatoryVersion leaves them as they were, and a non-empty
     * description later makes the cached replay not updatable.
     */
    private static final String KEY_NOT_UPDATABLE_DESCRIPTION_ENGLISH = "VersionCheckerMandatoryNotUpdatableDescriptionEnglish";
    private static final String KEY_NOT_UPDATABLE_DESCRIPTION_FRENCH = "VersionCheckerMandatoryNotUpdatableDescriptionFrench";
    private static final String KEY_NOT_UPDATABLE_BUTTON_ENGLISH = "VersionCheckerMandatoryNotUpdatableButtonEnglish";
    private static final String KEY_NOT_UPDATABLE_BUTTON_FRENCH = "VersionCheckerMandatoryNotUpdatableButtonFrench";
    private static final String KEY_NOT_UPDATABLE_BUTTON_LINK = "VersionCheckerMandatoryNotUpdatableButtonLink";
    /**
     * Highest normal version code already handled, so that a normal release is announced once; it
     * reads -1 when unset.
     */
    private static final String KEY_NORMAL_APPLICATION_VERSION = "VersionCheckerNormalApplicationVersion";
    /**
     * Latest version code seen on the normal not-updatable path, compared before that notification
     * is shown again.
     */
    private static final String KEY_NORMAL_NOT_UPDATABLE_APPLICATION_VERSION = "VersionCheckerNormalNotUpdatableApplicationVersion";
    /**
     * Ads flag stored alongside the mandatory requirement and restored into the rebuilt
     * ApplicationInfo.
     */
    private static final String KEY_MANDATORY_ADS_ENABLED = "VersionCheckerMandatoryAdsEnabled";

    /**
     * Context
     */
    private final Context context;

    /**
     * Remote configuration url
     */
    private final String url;

    /**
     * Application header background color
     */
    private final int colorBgHeader;

    /**
     * Application header text color
     */
    private final int colorTextHeader;

    /**
     * Application button background color
     */
    private final int colorBgButton;

    /**
     * Application button text color
     */
    private final int colorTextButton;

    /**
     * Application icon resource
     */
    private final int icon;

    /**
     * Callback for remote configuration
     */
    private RemoteConfigCheckCallback remoteConfigCheckCallback;

    /**
     * Callback for Http Get Remote configuration
     */
    private final NewRemoteConfigGetCallback newRemoteConfigGetCallback;

    /**
     * Private constructor
     *
     * @param builder Builder
     */
    private RemoteConfigChecker(final Builder builder) {
        // Only copies settings; no preference or network work happens until
        // checkRemoteConfiguration is called.
        context = builder.context;
        url = builder.url;
        colorBgHeader = builder.colorBgHeader;
        colorTextHeader = builder.colorTextHeader;
        colorBgButton = builder.colorBgButton;
        colorTextButton = builder.colorTextButton;
        icon = builder.icon;
        // Each branch writes preferences before it reports, so a failing write becomes
        // onRemoteConfigCheckError instead of a result. Every branch reads
        // remoteConfigCheckCallback at call time, which is the one set by the most recent
        // checkRemoteConfiguration call.
        newRemoteConfigGetCallback = new NewRemoteConfigGetCallback() {
            @Override
            public void onNewMandatoryVersion(ApplicationInfo applicationInfo) {
                try {
                    // Persisting the requirement is what lets checkMandatoryVersionNotUpdated
                    // enforce it offline. For example, with minimum 12 saved and installed 10, the
                    // next check returns before any network access.
                    saveMandatoryVersion(applicationInfo);
                    // Reported as mandatory=true, updatable=true.
                    remoteConfigCheckCallback.onNewVersionFound(applicationInfo, true, true);
                } catch (Exception e) {
                    remoteConfigCheckCallback.onRemoteConfigCheckError(e);
                }
            }

            @Override
            public void onNewMandatoryNotUpdatableVersion(ApplicationInfo applicationInfo) {
                try {
                    // Also stores the not-updatable texts and button, so later cached replays
                    // rebuild them and report updatable=false.
                    saveMandatoryNotUpdatableVersion(applicationInfo);
                    remoteConfigCheckCallback.onNewVersionFound(applicationInfo, true, false);
                } catch (Exception e) {
                    remoteConfigCheckCallback.onRemoteConfigCheckError(e);
                }
            }

            @Override
            public void onNewNormalVersion(ApplicationInfo applicationInfo) {
                try {
                    // Uses the latest version, not the minimum, because this branch is reached
                    // only when the installed code already meets the minimum.
                    final int actualVersionCode = StringUtils.toInt(applicationInfo.getLatestVersion().getVersionCode());
                    final int lastOpenedNormalVersion = PrefsUtils.getInteger(context, KEY_NORMAL_APPLICATION_VERSION, -1);
                    // Already handled: stored 15 with remote latest 15 gives no new version. The
                    // -1 default lets any first non-negative code through. The stored value is
                    // rewritten to the remote code, so it follows the remote value even if that
                    // value went down.
                    if (lastOpenedNormalVersion >= actualVersionCode) {
                        remoteConfigCheckCallback.onNoNewVersionFound();
                        PrefsUtils.setInteger(context, KEY_NORMAL_APPLICATION_VERSION, actualVersionCode);
                        return;
                    }
                    final ChangeLog changeLog = applicationInfo.getLatestVersion().getChangeLog();
                    // A missing changelog counts as no screen, so the release is only notified.
                    final boolean showScreen = changeLog != null && changeLog.isShowScreen();
                    if (showScreen) {
                        // Full screen for a release that is not mandatory and can be installed.
                        remoteConfigCheckCallback.onNewVersionFound(applicationInfo, false, true);
                    } else {
                        // Without a screen the user only sees a notification, and the caller is
                        // told nothing new was found, so it can carry on normally.
                        NotificationHelper.showNormalVersionNotification(context, applicationInfo);
                        remoteConfigCheckCallback.onNoNewVersionFound();
                    }
                    // Recorded after either branch so the same latest code is not announced on the
                    // next check; an exception before this line leaves it unrecorded, and the
                    // release is announced again next time.
                    PrefsUtils.setInteger(context, KEY_NORMAL_APPLICATION_VERSION, actualVersionCode);
                } catch (Exception e) {
                    remoteConfigCheckCallback.onRemoteConfigCheckError(e);
                }
            }

            @Override
            public void onNewNormalNotUpdatableVersion(ApplicationInfo applicationInfo) {
                try {
                    // Shows at most a notification, and the caller always gets onNoNewVersionFound
                    // on this path, so the app is not held by a normal release the device cannot
                    // install.
                    showNormalNotUpdatableVersionMessage(applicationInfo);
                    remoteConfigCheckCallback.onNoNewVersionFound();
                } catch (Exception e) {
                    remoteConfigCheckCallback.onRemoteConfigCheckError(e);
                }
            }

            @Override
            public void onNoNewVersion() {
                remoteConfigCheckCallback.onNoNewVersionFound();
            }

            @Override
            public void onRemoteConfigurationGetFailure() {
                // The exception carries only this fixed message; the underlying cause from the
                // fetch or the classification is not attached.
                remoteConfigCheckCallback.onRemoteConfigCheckError(new Exception("onRemoteConfigurationGetFailure"));
            }
        };
    }

    /**
     * Check remote configuration
     *
     * @param remoteConfigCheckCallback The callback
     * @param versionCode               The current version code
     */
    public void checkRemoteConfiguration(final RemoteConfigCheckCallback remoteConfigCheckCallback,
                                         final int versionCode) {
        // Rejected up front because every later path, synchronous or asynchronous, reports through
        // this callback.
        if (remoteConfigCheckCallback == null) {
            throw new IllegalArgumentException("RemoteConfigCheckCallback must not be null");
        }
        // Kept in a field because the internal callback built in the constructor reads it; a
        // second call made before the first fetch returns sends the first call's results to the
        // new callback.
        this.remoteConfigCheckCallback = remoteConfigCheckCallback;

        // 1) Check if the local mandatory version is not updated
        try {
            // A cached mandatory requirement wins: when it applies, the result is already
            // delivered and neither the network nor the remote configuration is used.
            if (checkMandatoryVersionNotUpdated(versionCode)) {
                return;
            }
        } catch (Exception e) {
            // Errors while reading or re-saving the cached requirement end the check instead of
            // falling through to the network.
            this.remoteConfigCheckCallback.onRemoteConfigCheckError(e);
            return;
        }

        // 2) Check if the network is available
        if (!isNetworkAvailable(context)) {
            // No fetch is attempted without a connected network, and this failure is reported
            // synchronously, before the method returns.
            this.remoteConfigCheckCallback.onRemoteConfigCheckError(new Exception("Network not available"));
            return;
        }

        // 3) Check remote configuration
        ApplicationInfoHelper.getApplicationInfo(url, new ApplicationInfoHelper.ApplicationInfoGetCallback() {
            @Override
            public void onApplicationInfoGetSuccess(ApplicationInfo applicationInfo) {
                // A null result or any platform other than exactly "android" (the comparison is
                // case-sensitive) is treated as a fetch failure.
                if (applicationInfo == null || !"android".equals(applicationInfo.getPlatform())) {
                    newRemoteConfigGetCallback.onRemoteConfigurationGetFailure();
                    return;
                }

                // Colors and icon come from the Builder, not from the remote file; they are
                // attached before classification so every ApplicationInfo handed to the caller
                // carries them.
                applicationInfo.setColorBgHeader(colorBgHeader);
                applicationInfo.setColorBgButton(colorBgButton);
                applicationInfo.setColorTextHeader(colorTextHeader);
                applicationInfo.setColorTextButton(colorTextButton);
                applicationInfo.setIcon(icon);

                // Device API level, compared with each version's minimum OS level to tell
                // installable releases from not-updatable ones.
                final int sdkVersion = Build.VERSION.SDK_INT;

                try {
                    // The internal branches catch their own exceptions, so anything caught here
                    // comes from the version comparisons or the ads check and ends as a generic
                    // failure, possibly without an ads callback.
                    checkRemoteConfiguration(applicationInfo, sdkVersion, versionCode);
                } catch (Exception e) {
                    newRemoteConfigGetCallback.onRemoteConfigurationGetFailure();
                }
            }

            @Override
            public void onApplicationInfoGetFailure() {
                // Failures reported by the helper take the same route as a wrong platform.
                newRemoteConfigGetCallback.onRemoteConfigurationGetFailure();
            }
        });
    }

    /**
     * Show normal not updatable version message
     *
     * @param applicationInfo The application informations
     */
    private void showNormalNotUpdatableVersionMessage(final ApplicationInfo applicationInfo) throws Exception {
        // Nothing is recorded when there is no latest version.
        if (applicationInfo == null || applicationInfo.getLatestVersion() == null) {
            return;
        }

        final Version latestVersion = applicationInfo.getLatestVersion();
        final NotUpdatable notUpdatable = latestVersion.getNotUpdatable();

        // Same -1 default as the normal key, so the first not-updatable release seen with
        // showScreen set is notified.
        final int versionCode = StringUtils.toInt(latestVersion.getVersionCode());
        final int latestNotUpdatableVersion = PrefsUtils.getInteger(context, KEY_NORMAL_NOT_UPDATABLE_APPLICATION_VERSION, -1);

        // Notifies once per new version code: stored 20 with remote 20 skips, while remote 21
        // shows.
        if (notUpdatable != null && notUpdatable.isShowScreen() && latestNotUpdatableVersion < versionCode) {
            NotificationHelper.showNormalNotUpdatableVersionNotification(context, applicationInfo, notUpdatable.isShowScreen());
        }

        // Recorded even when nothing was shown, so a later showScreen flag on the same code does
        // not trigger a notification.
        PrefsUtils.setInteger(context, KEY_NORMAL_NOT_UPDATABLE_APPLICATION_VERSION, versionCode);
    }

    /**
     * Check if the local mandatory version is not updated
     */
    private boolean checkMandatoryVersionNotUpdated(final int versionCode) throws Exception {
        // Every cached value is read with a default; -1 for both codes means no requirement was
        // stored, and the comparison below then fails for any installed code of -1 or more.
        final int lastLocalMandatoryNotUpdatedMinVersion = PrefsUtils.getInteger(context, KEY_MANDATORY_APPLICATION_MIN_VERSION, -1);
        final int lastLocalMandatoryNotUpdatedLastVersion = PrefsUtils.getInteger(context, KEY_MANDATORY_APPLICATION_LAST_VERSION, -1);
        final String lastLocalMandatoryNotUpdatedMinVersionName = PrefsUtils.getString(context, KEY_MANDATORY_APPLICATION_MIN_VERSION_NAME);
        final String lastLocalMandatoryNotUpdatedLastVersionName = PrefsUtils.getString(context, KEY_MANDATORY_APPLICATION_LAST_VERSION_NAME);
        final String lastLocalMandatoryNotUpdatedId = PrefsUtils.getString(context, KEY_MANDATORY_APPLICATION_ID);
        final String lastLocalMandatoryNotUpdatedName = PrefsUtils.getString(context, KEY_MANDATORY_APPLICATION_NAME);
        final boolean lastLocalMandatoryNotUpdatedAdsEnabled = PrefsUtils.getBool(context, KEY_MANDATORY_ADS_ENABLED, false);

        // Replays only while the installed code is below the stored minimum: stored 12 with
        // installed 10 replays, while installed 12 falls through to the network check.
        if (versionCode < lastLocalMandatoryNotUpdatedMinVersion) {
            final String notUpdatableDescriptionEnglish = PrefsUtils.getString(context, KEY_NOT_UPDATABLE_DESCRIPTION_ENGLISH);
            final String notUpdatableDescriptionFrench = PrefsUtils.getString(context, KEY_NOT_UPDATABLE_DESCRIPTION_FRENCH);
            NotUpdatable notUpdatable = null;
            // The not-updatable block is rebuilt only when at least one description is non-empty,
            // and that same condition selects the not-updatable branch further down.
            if (!TextUtils.isEmpty(notUpdatableDescriptionEnglish) || !TextUtils.isEmpty(notUpdatableDescriptionFrench)) {
                notUpdatable = new NotUpdatable();
                notUpdatable.setEnglish(notUpdatableDescriptionEnglish);
                notUpdatable.setFrench(notUpdatableDescriptionFrench);
                final String notUpdatableButtonEnglish = PrefsUtils.getString(context, KEY_NOT_UPDATABLE_BUTTON_ENGLISH);
                final String notUpdatableButtonFrench = PrefsUtils.getString(context, KEY_NOT_UPDATABLE_BUTTON_FRENCH);
                final String notUpdatableButtonLink = PrefsUtils.getString(context, KEY_NOT_UPDATABLE_BUTTON_LINK);
                // The button is attached only when it has a label in either language; a link alone
                // is not enough.
                if (!TextUtils.isEmpty(notUpdatableButtonEnglish) || !TextUtils.isEmpty(notUpdatableButtonFrench)) {
                    final Button notUpdatableButton = new Button();
                    notUpdatableButton.setEnglish(notUpdatableButtonEnglish);
                    notUpdatableButton.setFrench(notUpdatableButtonFrench);
                    notUpdatableButton.setLink(notUpdatableButtonLink);
                    notUpdatable.setButton(notUpdatableButton);
                }
            }

            // Button
            final Button button = new Button();
            // The changelog button is always created, even when every stored string is empty.
            button.setEnglish(PrefsUtils.getString(context, KEY_MANDATORY_LAST_BUTTON_ENGLISH));
            button.setFrench(PrefsUtils.getString(context, KEY_MANDATORY_LAST_BUTTON_FRENCH));
            button.setLink(PrefsUtils.getString(context, KEY_MANDATORY_LAST_BUTTON_LINK));

            // ChangeLog
            final ChangeLog changeLog = new ChangeLog();
            changeLog.setEnglish(PrefsUtils.getString(context, KEY_MANDATORY_LAST_DESCRIPTION_ENGLISH));
            changeLog.setFrench(PrefsUtils.getString(context, KEY_MANDATORY_LAST_DESCRIPTION_FRENCH));
            changeLog.setButton(button);

            // Min version
            final Version minimumVersion = new Version();
            // Turns the stored int back into the string form Version expects: 12 becomes "12".
            minimumVersion.setVersionCode(String.format("%s", lastLocalMandatoryNotUpdatedMinVersion));
            minimumVersion.setVersionName(lastLocalMandatoryNotUpdatedMinVersionName);

            // Last version
            final Version version = new Version();
            version.setVersionCode(String.format("%s", lastLocalMandatoryNotUpdatedLastVersion));
            version.setChangeLog(changeLog);
            version.setVersionName(lastLocalMandatoryNotUpdatedLastVersionName);
            version.setNotUpdatable(notUpdatable);

            // Application info
            final ApplicationInfo applicationInfo = new ApplicationInfo();
            applicationInfo.setId(lastLocalMandatoryNotUpdatedId);
            applicationInfo.setName(lastLocalMandatoryNotUpdatedName);
            // Presentation comes from this checker's Builder, as it does on the remote path.
            applicationInfo.setColorBgHeader(colorBgHeader);
            applicationInfo.setColorBgButton(colorBgButton);
            applicationInfo.setColorTextHeader(colorTextHeader);
            applicationInfo.setColorTextButton(colorTextButton);
            applicationInfo.setIcon(icon);
            applicationInfo.setMinimumVersion(minimumVersion);
            applicationInfo.setLatestVersion(version);
            applicationInfo.setAdsEnabled(lastLocalMandatoryNotUpdatedAdsEnabled);
            // Re-saving writes the same values back. The ads callbacks are not called on this
            // path, because they are reached only from the remote classification.
            if (notUpdatable == null) {
                // Save mandatory version from remote config
                saveMandatoryVersion(applicationInfo);
                remoteConfigCheckCallback.onNewVersionFound(applicationInfo, true, true);
            } else {
                // Save mandatory not updatable version from remote config
                saveMandatoryNotUpdatableVersion(applicationInfo);
                remoteConfigCheckCallback.onNewVersionFound(applicationInfo, true, false);
            }
            // Tells the caller that a result was already delivered.
            return true;
        }
        return false;
    }

    /**
     * Check JSON remote configuration
     *
     * @param applicationInfo The application information
     * @param sdkVersion      Device SDK version
     * @param versionCode     The current version code
     */
    private void checkRemoteConfiguration(final ApplicationInfo applicationInfo,
                                          final int sdkVersion, final int versionCode) throws Exception {
        // The minimum version is tested first, so a release below the minimum is reported as
        // mandatory even when the latest is also newer: installed 10, minimum 12 and latest 15
        // give a mandatory result.
        final Version minimumVersion = applicationInfo.getMinimumVersion();
        final Version latestVersion = applicationInfo.getLatestVersion();

        // Installed 10, minimum 12 with minimum OS 21, device at 19: not updatable. The same
        // values on a device at 21 give an ordinary mandatory update.
        if (hasNewVersion(minimumVersion, versionCode)) { // Mandatory and potentially not updatable version
            if (hasNewNotUpdatableVersion(minimumVersion, versionCode, sdkVersion)) {
                newRemoteConfigGetCallback.onNewMandatoryNotUpdatableVersion(applicationInfo);
            } else {
                newRemoteConfigGetCallback.onNewMandatoryVersion(applicationInfo);
            }
        } else if (hasNewVersion(latestVersion, versionCode)) { // Normal and potentially not updatable version
            // Reached only when the installed code meets the minimum: installed 12, minimum 12 and
            // latest 15 with minimum OS 26 on a device at 24 give a normal not-updatable result.
            if (hasNewNotUpdatableVersion(latestVersion, versionCode, sdkVersion)) {
                newRemoteConfigGetCallback.onNewNormalNotUpdatableVersion(applicationInfo);
            } else {
                newRemoteConfigGetCallback.onNewNormalVersion(applicationInfo);
            }
        } else { // No new version detected
            // Also reached when both versions are missing from the configuration.
            newRemoteConfigGetCallback.onNoNewVersion();
        }

        // Ads enabled release
        if (applicationInfo.isAdsEnabled() == null || //
                applicationInfo.isAdsEnabled()) {
            // A missing ads flag counts as enabled; the ads callback always comes after the
            // version callback on this path.
            remoteConfigCheckCallback.onAdsEnabled();
        } else {
            remoteConfigCheckCallback.onAdsDisabled();
        }
    }

    /**
     * Return whether or not a newer not updatable version is detected
     *
     * @param applicationVersion The application version
     * @param versionCode        The current version code
     * @param sdkVersion         The device SDK version
     * @return true if a newer version for this sdk version is detected or false
     */
    private boolean hasNewNotUpdatableVersion(final Version applicationVersion,
                                              final int versionCode, final int sdkVersion) throws Exception {
        // Needs both a newer code and a minimum OS level above the device SDK; a device exactly at
        // the minimum OS level, such as 24 against 24, can install the release. A null version is
        // never newer.
        return applicationVersion != null && //
                versionCode < StringUtils.toInt(applicationVersion.getVersionCode()) && //
                sdkVersion < StringUtils.toInt(applicationVersion.getMinimumOsVersion());
    }

    /**
     * Return whether or not a newer version is detected
     *
     * @param applicationVersion The application version
     * @param versionCode        The current version code
     * @return true if a newer version is detected or false
     */
    private boolean hasNewVersion(final Version applicationVersion,
                                  final int versionCode) throws Exception {
        // Only a strictly greater remote code counts as new; equal codes do not.
        return applicationVersion != null && //
                versionCode < StringUtils.toInt(applicationVersion.getVersionCode());
    }

    /**
     * Save last mandatory version
     *
     * @param applicationInfo The application information
     * @throws Exception Exception if application info parameters are not valid
     */
    private void saveMandatoryVersion(final ApplicationInfo applicationInfo) throws Exception {
        // Incomplete info is skipped silently, which leaves any earlier cached requirement in
        // place.
        if (applicationInfo == null || //
                applicationInfo.getMinimumVersion() == null || //
                applicationInfo.getLatestVersion() == null) {
            return;
        }

        final Version minimumVersion = applicationInfo.getMinimumVersion();
        final Version latestVersion = applicationInfo.getLatestVersion();

        // Codes are stored as ints because checkMandatoryVersionNotUpdated compares them directly
        // with the installed code.
        PrefsUtils.setInteger(context, KEY_MANDATORY_APPLICATION_MIN_VERSION, StringUtils.toInt(minimumVersion.getVersionCode()));
        PrefsUtils.setInteger(context, KEY_MANDATORY_APPLICATION_LAST_VERSION, StringUtils.toInt(latestVersion.getVersionCode()));
        PrefsUtils.setString(context, KEY_MANDATORY_APPLICATION_MIN_VERSION_NAME, minimumVersion.getVersionName());
        PrefsUtils.setString(context, KEY_MANDATORY_APPLICATION_LAST_VERSION_NAME, latestVersion.getVersionName());
        PrefsUtils.setString(context, KEY_MANDATORY_APPLICATION_ID, applicationInfo.getId());
        PrefsUtils.setString(context, KEY_MANDATORY_APPLICATION_NAME, applicationInfo.getName());
        PrefsUtils.setBool(context, KEY_MANDATORY_ADS_ENABLED, applicationInfo.isAdsEnabled());

        // Changelog and button texts are overwritten only when present; missing ones keep their
        // earlier stored values.
        final ChangeLog changeLog = latestVersion.getChangeLog();
        if (changeLog != null) {
            PrefsUtils.setString(context, KEY_MANDATORY_LAST_DESCRIPTION_ENGLISH, changeLog.getEnglish());
            PrefsUtils.setString(context, KEY_MANDATORY_LAST_DESCRIPTION_FRENCH, changeLog.getFrench());
            final Button button = changeLog.getButton();
            if (button != null) {
                PrefsUtils.setString(context, KEY_MANDATORY_LAST_BUTTON_ENGLISH, button.getEnglish());
                PrefsUtils.setString(context, KEY_MANDATORY_LAST_BUTTON_FRENCH, button.getFrench());
                PrefsUtils.setString(context, KEY_MANDATORY_LAST_BUTTON_LINK, button.getLink());
            }
        }
    }

    /**
     * Save last mandatory not updatable version
     *
     * @param applicationInfo The application information
     * @throws Exception Exception if application info parameters are not valid
     */
    private void saveMandatoryNotUpdatableVersion(final ApplicationInfo applicationInfo) throws Exception {
        // Same guard as saveMandatoryVersion: without both versions nothing is written.
        if (applicationInfo == null || //
                applicationInfo.getMinimumVersion() == null || //
                applicationInfo.getLatestVersion() == null) {
            return;
        }

        final Version minimumVersion = applicationInfo.getMinimumVersion();
        final Version latestVersion = applicationInfo.getLatestVersion();

        PrefsUtils.setInteger(context, KEY_MANDATORY_APPLICATION_MIN_VERSION, StringUtils.toInt(minimumVersion.getVersionCode()));
        PrefsUtils.setInteger(context, KEY_MANDATORY_APPLICATION_LAST_VERSION, StringUtils.toInt(latestVersion.getVersionCode()));
        PrefsUtils.setString(context, KEY_MANDATORY_APPLICATION_MIN_VERSION_NAME, minimumVersion.getVersionName());
        PrefsUtils.setString(context, KEY_MANDATORY_APPLICATION_LAST_VERSION_NAME, latestVersion.getVersionName());
        PrefsUtils.setString(context, KEY_MANDATORY_APPLICATION_ID, applicationInfo.getId());
        PrefsUtils.setString(context, KEY_MANDATORY_APPLICATION_NAME, applicationInfo.getName());
        PrefsUtils.setBool(context, KEY_MANDATORY_ADS_ENABLED, applicationInfo.isAdsEnabled());

        // Writing these keys is what makes a later cached replay report updatable=false.
        final NotUpdatable notUpdatable = latestVersion.getNotUpdatable();
        if (notUpdatable != null) {
            PrefsUtils.setString(context, KEY_NOT_UPDATABLE_DESCRIPTION_ENGLISH, notUpdatable.getEnglish());
            PrefsUtils.setString(context, KEY_NOT_UPDATABLE_DESCRIPTION_FRENCH, notUpdatable.getFrench());
            final Button notUpdatableButton = notUpdatable.getButton();
            if (notUpdatableButton != null) {
                PrefsUtils.setString(context, KEY_NOT_UPDATABLE_BUTTON_ENGLISH, notUpdatableButton.getEnglish());
                PrefsUtils.setString(context, KEY_NOT_UPDATABLE_BUTTON_FRENCH, notUpdatableButton.getFrench());
                PrefsUtils.setString(context, KEY_NOT_UPDATABLE_BUTTON_LINK, notUpdatableButton.getLink());
            }
        }

        // Same changelog storage as saveMandatoryVersion, so the rebuilt screen shows the same
        // texts.
        final ChangeLog changeLog = latestVersion.getChangeLog();
        if (changeLog != null) {
            PrefsUtils.setString(context, KEY_MANDATORY_LAST_DESCRIPTION_ENGLISH, changeLog.getEnglish());
            PrefsUtils.setString(context, KEY_MANDATORY_LAST_DESCRIPTION_FRENCH, changeLog.getFrench());
            final Button changeLogButton = changeLog.getButton();
            if (changeLogButton != null) {
                PrefsUtils.setString(context, KEY_MANDATORY_LAST_BUTTON_ENGLISH, changeLogButton.getEnglish());
                PrefsUtils.setString(context, KEY_MANDATORY_LAST_BUTTON_FRENCH, changeLogButton.getFrench());
                PrefsUtils.setString(context, KEY_MANDATORY_LAST_BUTTON_LINK, changeLogButton.getLink());
            }
        }
    }

    /**
     * Check if the Internet connectivity is available
     *
     * @param context The context
     * @return true if the Internet connectivity is available or false
     */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    private boolean isNetworkAvailable(final Context context) {
        // A network counts as available when any network is in the CONNECTED state; no
        // reachability test is made.
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // getAllNetworks exists only from API 21, so older devices walk the deprecated
            // getAllNetworkInfo list.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                final NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
                if (networkInfos != null && networkInfos.length > 0) {
                    for (NetworkInfo networkInfo : networkInfos) {
                        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            } else {
                final Network[] networks = connectivityManager.getAllNetworks();
                for (Network network : networks) {
                    // getNetworkInfo can return null for a network that is no longer known to the
                    // system, hence the null check.
                    final NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        // Also the result when the connectivity service is unavailable.
        return false;
    }

    /**
     * Builder
     */
    public final static class Builder {

        /**
         * Context
         */
        private final Context context;

        /**
         * Remote configuration url
         */
        private final String url;

        /**
         * Application header background color
         */
        private int colorBgHeader;

        /**
         * Application header text color
         */
        private int colorTextHeader;

        /**
         * Application button background color
         */
        private int colorBgButton;

        /**
         * Application button text color
         */
        private int colorTextButton;

        /**
         * Application icon resource
         */
        private int icon;

        /**
         * Public constructor
         *
         * @param context       The context
         * @param urlResourceId The url id in resources
         */
        public Builder(final Context context, @StringRes final int urlResourceId) {
            // Resolves the URL string once, at construction, then applies the same validation as
            // the String constructor.
            this(context, context.getString(urlResourceId));
        }

        /**
         * Public constructor
         *
         * @param context The context
         * @param url     The remote configuration file
         */
        public Builder(final Context context, final String url) {
            // Validation happens here so that build() cannot produce a checker without a context
            // or a URL; an empty string is rejected just like null.
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null");
            }
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("The url must not be null");
            }
            this.context = context;
            this.url = url;

            // Default values
            icon = R.drawable.version_checker_icon;
            // Defaults come from the library's resources: both backgrounds share one color and
            // both texts share another until a setter overrides them.
            colorBgHeader = ContextCompat.getColor(context, R.color.version_checker_color_primary);
            colorBgButton = ContextCompat.getColor(context, R.color.version_checker_color_primary);
            colorTextHeader = ContextCompat.getColor(context, R.color.version_checker_title_text_color);
            colorTextButton = ContextCompat.getColor(context, R.color.version_checker_title_text_color);
        }

        /**
         * Set application header background color
         *
         * @param colorBgHeader The color
         * @return The builder
         */
        public Builder setApplicationHeaderBgColor(@ColorInt final int colorBgHeader) {
            this.colorBgHeader = colorBgHeader;
            return this;
        }

        /**
         * Set application header background color resource
         *
         * @param colorResId The color resource
         * @return The builder
         */
        public Builder setApplicationHeaderBgColorResource(@ColorRes final int colorResId) {
            // Resource variants resolve the color immediately with the builder's context and store
            // the resulting int.
            this.colorBgHeader = ContextCompat.getColor(context, colorResId);
            return this;
        }

        /**
         * Set application button background color
         *
         * @param colorBgButton The color
         * @return The builder
         */
        public Builder setApplicationButtonBgColor(@ColorInt final int colorBgButton) {
            this.colorBgButton = colorBgButton;
            return this;
        }

        /**
         * Set application button background color resource
         *
         * @param colorResId The color resource
         * @return The builder
         */
        public Builder setApplicationButtonBgColorResource(@ColorRes final int colorResId) {
            // Resolved immediately, like the header variant.
            this.colorBgButton = ContextCompat.getColor(context, colorResId);
            return this;
        }

        /**
         * Set application header text color
         *
         * @param colorTextHeader The color
         * @return The builder
         */
        public Builder setApplicationHeaderTextColor(@ColorInt final int colorTextHeader) {
            this.colorTextHeader = colorTextHeader;
            return this;
        }

        /**
         * Set application header text color resource
         *
         * @param colorResId The color resource
         * @return The builder
         */
        public Builder setApplicationHeaderTextColorResource(@ColorRes final int colorResId) {
            // Resolved immediately with the builder's context.
            this.colorTextHeader = ContextCompat.getColor(context, colorResId);
            return this;
        }

        /**
         * Set application button text color
         *
         * @param colorTextButton The color
         * @return The builder
         */
        public Builder setApplicationButtonTextColor(@ColorInt final int colorTextButton) {
            this.colorTextButton = colorTextButton;
            return this;
        }

        /**
         * Set application button text color resource
         *
         * @param colorResId The color resource
         * @return The builder
         */
        public Builder setApplicationButtonTextColorResource(@ColorRes final int colorResId) {
            // Resolved immediately with the builder's context.
            this.colorTextButton = ContextCompat.getColor(context, colorResId);
            return this;
        }

        /**
         * Set application icon resource
         *
         * @param icon The resource icon
         * @return The builder
         */
        public Builder setApplicationIcon(@DrawableRes final int icon) {
            // Kept as a resource id and passed unchanged into every ApplicationInfo.
            this.icon = icon;
            return this;
        }

        /**
         * Build the remote configuration checker
         *
         * @return the remote configuration checker
         */
        public RemoteConfigChecker build() {
            // Each call copies the builder's current values into a new checker, so the builder can
            // be changed and built again.
            return new RemoteConfigChecker(this);
        }
    }

    /**
     * On dismiss listener interface
     */
    public interface OnVersionCheckerActivityActionListener {

        void onUserCanceled();
    }

    /**
     * Remote configuration check callback
     */
    public interface RemoteConfigCheckCallback {

        /**
         * On new version found with remote configuration
         *
         * @param applicationInfo The application informations
         * @param mandatory       Whether or not this version is mandatory
         * @param updatable       Whether or not this version is updatable
         */
        void onNewVersionFound(final ApplicationInfo applicationInfo, boolean mandatory, boolean updatable);

        /**
         * No new version
         */
        void onNoNewVersionFound();

        /**
         * Another error occured
         *
         * @param exception The exception
         */
        void onRemoteConfigCheckError(final Exception exception);

        /**
         * Ads enabled (remote configuration)
         */
        void onAdsEnabled();

        /**
         * Ads disabled (remote configuration)
         */
        void onAdsDisabled();
    }

    /**
     * Get remote configuration version name
     *
     * @return The version name
     */
    public String getVersionName() {
        // Returns a fixed literal, independent of any fetched configuration.
        return "2.0.2";
    }
}
