// Stand-in for the Batch push/in-app SDK (com.batch.android:batch-sdk, not served): keeps the
// settings, profile attributes and events the app hands it, in this process; sends nothing.
package com.batch.android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Batch {

    private static String apiKey;
    private static Intent lastIntent;

    private Batch() {
    }

    public static void start(String apiKey) {
        Batch.apiKey = apiKey;
    }

    public static String getApiKey() {
        return apiKey;
    }

    // Batch reads push-open extras from the intent; here it is only kept.
    public static void onNewIntent(Activity activity, Intent intent) {
        lastIntent = intent;
    }

    public static Intent getLastIntent() {
        return lastIntent;
    }

    public static final class Push {

        private static int smallIconResourceId;
        private static int notificationsColor;
        private static EnumSet<PushNotificationType> notificationsType = EnumSet.allOf(PushNotificationType.class);

        private Push() {
        }

        public static void setSmallIconResourceId(int resourceId) {
            smallIconResourceId = resourceId;
        }

        public static int getSmallIconResourceId() {
            return smallIconResourceId;
        }

        public static void setNotificationsColor(int color) {
            notificationsColor = color;
        }

        public static int getNotificationsColor() {
            return notificationsColor;
        }

        public static void setNotificationsType(EnumSet<PushNotificationType> types) {
            notificationsType = EnumSet.copyOf(types);
        }

        public static EnumSet<PushNotificationType> getNotificationsType() {
            return EnumSet.copyOf(notificationsType);
        }

        public static void requestNotificationPermission(Context context) {
            requestNotificationPermission(context, null);
        }

        // Asks the system when an activity is at hand (API 33+); the listener gets the state as it is now.
        public static void requestNotificationPermission(Context context, BatchPermissionListener listener) {
            boolean granted = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (!granted && context instanceof Activity && Build.VERSION.SDK_INT >= 33) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
            }
            if (listener != null) {
                listener.onPermissionRequested(granted);
            }
        }
    }

    public static final class Messaging {

        private static boolean doNotDisturb;
        private static BatchMessage pendingMessage;

        private Messaging() {
        }

        public static void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturb = enabled;
        }

        public static boolean isDoNotDisturbEnabled() {
            return doNotDisturb;
        }

        // No message server here, so nothing is ever pending.
        public static BatchMessage popPendingMessage() {
            BatchMessage message = pendingMessage;
            pendingMessage = null;
            return message;
        }

        /**
         * Displays nothing in this stub, unlike Batch, which shows the given in-app message on
         * screen.
         */
        public static void show(Context context, BatchMessage message) {
        }
    }

    public static final class User {

        private static final String INSTALLATION_ID = UUID.randomUUID().toString();

        private User() {
        }

        public static String getInstallationID() {
            return INSTALLATION_ID;
        }

        public static void fetchAttributes(Context context, BatchAttributesFetchListener listener) {
            Map<String, BatchUserAttribute> result = new HashMap<>();
            synchronized (Profile.attributes) {
                for (Map.Entry<String, Object> entry : Profile.attributes.entrySet()) {
                    result.put(entry.getKey(), new BatchUserAttribute(entry.getValue()));
                }
            }
            // In this stub the listener is called before this method returns and onError is never
            // called, whereas Batch fetches the attributes in the background and reports the
            // outcome later.
            listener.onSuccess(result);
        }

        public static void fetchTagCollections(Context context, BatchTagCollectionsFetchListener listener) {
            Map<String, Set<String>> result = new HashMap<>();
            synchronized (Profile.attributes) {
                for (Map.Entry<String, Set<String>> entry : Profile.arrays.entrySet()) {
                    result.put(entry.getKey(), new HashSet<>(entry.getValue()));
                }
            }
            // As with fetchAttributes, the listener runs before this method returns and onError is
            // never called, unlike Batch's background fetch.
            listener.onSuccess(result);
        }
    }

    public static final class Profile {

        static final Map<String, Object> attributes = new HashMap<>();
        static final Map<String, Set<String>> arrays = new HashMap<>();
        private static final List<TrackedEvent> events = new ArrayList<>();
        private static String customUserId;

        private Profile() {
        }

        public static void identify(String userId) {
            customUserId = userId;
        }

        public static String getCustomUserId() {
            return customUserId;
        }

        public static BatchProfileAttributeEditor editor() {
            return new BatchProfileAttributeEditor();
        }

        public static void trackEvent(String name, BatchEventAttributes attributes) {
            synchronized (events) {
                events.add(new TrackedEvent(name, attributes == null ? Collections.emptyMap() : attributes.values));
            }
        }

        public static List<TrackedEvent> getTrackedEvents() {
            synchronized (events) {
                return new ArrayList<>(events);
            }
        }
    }

    // One event given to Profile.trackEvent, with a copy of its attributes.
    public static final class TrackedEvent {
        public final String name;
        public final Map<String, Object> attributes;

        TrackedEvent(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = Collections.unmodifiableMap(new HashMap<>(attributes));
        }
    }

    public static final class EventDispatcher {

        private EventDispatcher() {
        }

        public enum Type {
            NOTIFICATION_DISPLAY,
            NOTIFICATION_DISMISS,
            NOTIFICATION_OPEN,
            MESSAGING_SHOW,
            MESSAGING_CLOSE,
            MESSAGING_CLICK
        }

        public interface Payload {
            String getDeeplink();

            String getCustomValue(String key);

            BatchMessage getMessagingPayload();

            BatchPushPayload getPushPayload();
        }
    }
}
