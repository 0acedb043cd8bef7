/*
 * Static helpers that read and write typed values in a MediaDescriptionCompat's extras Bundle
 * under fixed string keys. ExtrasBuilder fills a Bundle with those keys, and the extract methods
 * read them back with fallback values when the description, its extras or the key is absent. The
 * two source URI builders use the media type and the timeshift start and delta extras to append
 * timeshift query parameters to a media or cast URI. The compare methods decide whether two
 * descriptions refer to the same item by ID, by URI and, optionally, by a stored media type.
 */
package com.talviren.player.provider.utils;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;

import com.talviren.player.playback.Playback;
import com.talviren.player.utils.TimeshiftHelper;
import com.talviren.player.utils.UriUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class MediaDescriptionHelper {

    /**
     * Fallbacks that the extract methods return when the description, its extras or the key is
     * missing. The timeshift fallbacks of 0 also make buildTimeshiftMediaSourceParams leave out
     * the matching query parameter.
     */
    private static final int UNSET_OR_DEFAULT_CAST_MEDIA_TYPE = 0;
    private static final long UNSET_OR_DEFAULT_MEDIA_DURATION = -1;
    private static final long UNSET_OR_DEFAULT_START_TIME_SEC = -1;
    private static final int UNSET_OR_DEFAULT_TIMESHIFT_START_TIME = 0;
    private static final long UNSET_OR_DEFAULT_TIMESHIFT_DELTA_TIME = 0;

    /**
     * Bundle keys shared by ExtrasBuilder.build, which writes them, and the extract and update
     * methods, which read and overwrite them. Renaming a key makes bundles written under the old
     * string unreadable.
     */
    private static final String DESC_EXTRA_KEY_MEDIA_TYPE = "desc.extra.media.type";
    private static final String DESC_EXTRA_KEY_MEDIA_AD_MEDIA_TYPE = "desc.extra.media.ad.media.type";
    private static final String DESC_EXTRA_KEY_MEDIA_AD_STATION_ID = "desc.extra.media.ad.station.id";
    private static final String DESC_EXTRA_KEY_MEDIA_DURATION_SEC = "desc.extra.media.duration";
    private static final String DESC_EXTRA_KEY_MEDIA_START_TIME_SEC = "desc.extra.media.start.time";
    private static final String DESC_EXTRA_KEY_MEDIA_TIMESHIFT_START_TIME_SEC = "desc.extra.media.timeshift.start.time";
    private static final String DESC_EXTRA_KEY_MEDIA_TIMESHIFT_DELTA_TIME_SEC = "desc.extra.media.timeshift.delta.time";
    private static final String DESC_EXTRA_KEY_MEDIA_TIMESHIFT_LIVE_SOURCE_SEC = "desc.extra.media.timeshift.source.sec";
    private static final String DESC_EXTRA_KEY_MEDIA_ID = "desc.extra.media.id";
    private static final String DESC_EXTRA_KEY_ITEM_UUID = "desc.extra.item.uuid";
    private static final String DESC_EXTRA_KEY_PARENT_MEDIA_BROWSER_ID = "desc.extra.parent.media.browser.id";
    private static final String DESC_EXTRA_KEY_CAST_MEDIA_URI = "desc.cast.media.uri";
    private static final String DESC_EXTRA_KEY_CAST_MEDIA_TYPE = "desc.cast.media.type";
    private static final String DESC_EXTRA_KEY_CAST_IMAGE_URI = "desc.cast.image.uri";
    private static final String DESC_EXTRA_TIMESHIFTABLE_MAX_SEEKABLE_TIME = "desc.extra.timeshiftable.max.seekable.time";
    private static final String DESC_EXTRA_TIMESHIFTABLE_URL = "desc.extra.timeshiftable.url";

    /**
     * Returns the description's media URI plus timeshift query parameters when the media type
     * counts as timeshift. Otherwise the parameter map passed on is null, and
     * UriUtils.addQueryParamsToUri decides what that means.
     */
    public static Uri buildSourceUri(MediaDescriptionCompat description) {
        if (description == null) {
            return null;
        }
        return UriUtils.addQueryParamsToUri(description.getMediaUri(), buildTimeshiftMediaSourceParams(description));
    }

    /**
     * Uses the cast media URI extra instead of getMediaUri, then appends the same timeshift
     * parameters as buildSourceUri.
     */
    public static Uri buildSourceUriForCast(MediaDescriptionCompat description) {
        if (description == null) {
            return null;
        }

        // extractStringExtra returns null rather than the "" default when the extras Bundle itself
        // is missing, which is why the next line checks for null before parsing.
        String castMediaUri = extractStringExtra(description, DESC_EXTRA_KEY_CAST_MEDIA_URI, "");
        Uri uri = Uri.parse(castMediaUri != null ? castMediaUri : "");
        return UriUtils.addQueryParamsToUri(uri, buildTimeshiftMediaSourceParams(description));
    }

    /**
     * The media type falls back to 16 when it is absent, so whether a description without a type
     * is treated as timeshift depends on Playback.CheckType.isTimeshift(16). The stored start and
     * delta values are passed through unchanged.
     */
    private static Map<String, String> buildTimeshiftMediaSourceParams(MediaDescriptionCompat description) {
        int mediaType = extractMediaType(description);
        if (Playback.CheckType.isTimeshift(mediaType)) {
            long timestampMillis = extractTimeshiftStartTimeSec(description);
            long deltaTimeMillis = extractTimeshiftDeltaTimeSec(description);
            return buildTimeshiftMediaSourceParams(timestampMillis, deltaTimeMillis);
        }
        return null;
    }

    /**
     * Each parameter is added only when its value is nonzero, so two zeros give an empty map, not
     * null. For example, a timestamp of 0 and a delta of 30 give one entry, the timeshift query
     * name mapped to "30". A nonzero timestamp is formatted by TimeshiftHelper.getDateQueryValue.
     */
    private static Map<String, String> buildTimeshiftMediaSourceParams(long timestampMillis, long deltaTimeMillis) {
        Map<String, String> timeshiftParams = new HashMap<>();

        if (deltaTimeMillis != 0) {
            timeshiftParams.put(TimeshiftHelper.timeshiftQueryName, Long.toString(deltaTimeMillis));
        }

        if (timestampMillis != 0) {
            timeshiftParams.put(TimeshiftHelper.dateQueryName, TimeshiftHelper.getDateQueryValue(timestampMillis));
        }
        return timeshiftParams;
    }

    /**
     * Returns true only when both descriptions exist, the current one has a non-null media ID, and
     * that ID equals the new one's. Two null IDs therefore compare as false.
     */
    public static boolean compareMediaDescriptionIds(
        MediaDescriptionCompat currentMediaDescription,
        MediaDescriptionCompat newMediaDescription) {

        if (currentMediaDescription == null || newMediaDescription == null) {
            return false;
        }

        if (currentMediaDescription.getMediaId() == null) {
            return false;
        }

        return currentMediaDescription.getMediaId().equals(newMediaDescription.getMediaId());
    }

    /**
     * Same ID rule as compareMediaDescriptionIds, and the current description's media URI must
     * also be non-null and equal, via Uri.equals, to the new one's.
     */
    public static boolean compareMediaDescriptionIdsAndUris(
        MediaDescriptionCompat currentMediaDescription,
        MediaDescriptionCompat newMediaDescription) {

        return currentMediaDescription != null
            && newMediaDescription != null
            && currentMediaDescription.getMediaId() != null
            && currentMediaDescription.getMediaId().equals(newMediaDescription.getMediaId())
            && currentMediaDescription.getMediaUri() != null
            && currentMediaDescription.getMediaUri().equals(newMediaDescription.getMediaUri());
    }

    /**
     * Descriptions that fail the ID and URI test give false. If they pass and either side has no
     * extras, the result is true without any type check.
     */
    public static boolean compareMediaDescriptionIdsAndUrisWithParams(
        MediaDescriptionCompat currentMediaDescription,
        MediaDescriptionCompat newMediaDescription,
        boolean changeAdTypeFlag) {

        if (currentMediaDescription == null
            || newMediaDescription == null
            || currentMediaDescription.getMediaId() == null
            || !currentMediaDescription.getMediaId().equals(newMediaDescription.getMediaId())
            || currentMediaDescription.getMediaUri() == null
            || !currentMediaDescription.getMediaUri().equals(newMediaDescription.getMediaUri())) {
            return false;
        }

        if (currentMediaDescription.getExtras() == null
            || newMediaDescription.getExtras() == null) {
            return true;
        }

        // getInt yields 0 for an absent key, so a missing type on one side compares as 0. The
        // result is true only when the two stored types match.
        return currentMediaDescription.getExtras().getInt("playback.state.extra.media.type")
            == newMediaDescription.getExtras().getInt("playback.state.extra.media.type");
    }

    /**
     * True only when the extras hold a non-null ad station ID string. The ad media type is not
     * checked.
     */
    public static boolean extractAdEnableForAod(MediaDescriptionCompat description) {
        return description != null
            && description.getExtras() != null
            && description.getExtras().getString(
            DESC_EXTRA_KEY_MEDIA_AD_STATION_ID, null
        ) != null;
    }

    /**
     * Returns "" when the description or its extras are missing, but null when the extras exist
     * without the key, so callers must handle both results.
     */
    public static String extractAdMediaType(MediaDescriptionCompat description) {
        if (description != null && description.getExtras() != null) {
            return description.getExtras().getString(DESC_EXTRA_KEY_MEDIA_AD_MEDIA_TYPE, null);
        }
        return "";
    }

    /**
     * Same two fallbacks as extractAdMediaType: "" when there are no extras, null when the key is
     * absent.
     */
    public static String extractAdStationId(MediaDescriptionCompat description) {
        if (description != null && description.getExtras() != null) {
            return description.getExtras().getString(DESC_EXTRA_KEY_MEDIA_AD_STATION_ID, null);
        }
        return "";
    }

    /**
     * Null whenever the description, its extras or the key is missing.
     */
    public static String extractCastImageUri(MediaDescriptionCompat description) {
        return extractStringExtra(description, DESC_EXTRA_KEY_CAST_IMAGE_URI, null);
    }

    /**
     * Falls back to 0 both when the extras are missing and when the key is absent.
     */
    public static int extractCastMediaType(MediaDescriptionCompat description) {
        if (description != null && description.getExtras() != null) {
            return description.getExtras().getInt(DESC_EXTRA_KEY_CAST_MEDIA_TYPE, UNSET_OR_DEFAULT_CAST_MEDIA_TYPE);
        }
        return UNSET_OR_DEFAULT_CAST_MEDIA_TYPE;
    }

    private static CharSequence extractCharSequenceExtra(MediaDescriptionCompat description, String key, CharSequence defaultVal) {
        if (description != null && description.getExtras() != null && key != null) {
            return description.getExtras().getCharSequence(key, defaultVal);
        }
        return null;
    }

    public static String extractItemUuid(MediaDescriptionCompat description) {
        return extractStringExtra(description, DESC_EXTRA_KEY_ITEM_UUID, null);
    }

    /**
     * Returns a boxed Long so that a missing description, extras or key shows up as null.
     * defaultVal is returned only when the extras exist but lack the key.
     */
    private static Long extractLongExtra(MediaDescriptionCompat description, String key, long defaultVal) {
        if (description != null && description.getExtras() != null && key != null) {
            return description.getExtras().getLong(key, defaultVal);
        }
        return null;
    }

    /**
     * Gives -1 when the duration was never set.
     */
    public static long extractMediaDurationSec(MediaDescriptionCompat description) {
        if (description != null && description.getExtras() != null) {
            return description.getExtras().getLong(DESC_EXTRA_KEY_MEDIA_DURATION_SEC, UNSET_OR_DEFAULT_MEDIA_DURATION);
        }
        return UNSET_OR_DEFAULT_MEDIA_DURATION;
    }

    public static String extractMediaId(MediaDescriptionCompat description) {
        return extractStringExtra(description, DESC_EXTRA_KEY_MEDIA_ID, null);
    }

    /**
     * Falls back to 16 in both missing cases. ExtrasBuilder writes the type only when it is above
     * 0, so a builder whose type was left at 0 produces a bundle that reads back as 16.
     */
    public static int extractMediaType(MediaDescriptionCompat description) {
        if (description != null && description.getExtras() != null) {
            return description.getExtras().getInt(DESC_EXTRA_KEY_MEDIA_TYPE, 16);
        }
        return 16;
    }

    public static String extractParentMediaBrowserId(MediaDescriptionCompat description) {
        return extractStringExtra(description, DESC_EXTRA_KEY_PARENT_MEDIA_BROWSER_ID, null);
    }

    /**
     * Gives -1 when the start time was never set.
     */
    public static long extractStartTimeSec(MediaDescriptionCompat description) {
        if (description != null && description.getExtras() != null) {
            return description.getExtras().getLong(DESC_EXTRA_KEY_MEDIA_START_TIME_SEC, UNSET_OR_DEFAULT_START_TIME_SEC);
        }
        return UNSET_OR_DEFAULT_START_TIME_SEC;
    }

    /**
     * Returns null, not defaultVal, when the description, its extras or the key is missing.
     * defaultVal applies only when the Bundle lacks the key.
     */
    private static String extractStringExtra(MediaDescriptionCompat description, String key, String defaultVal) {
        if (description != null && description.getExtras() != null && key != null) {
            return description.getExtras().getString(key, defaultVal);
        }
        return null;
    }

    /**
     * Gives 0 when the delta was never set; buildTimeshiftMediaSourceParams then leaves out the
     * timeshift parameter.
     */
    public static long extractTimeshiftDeltaTimeSec(MediaDescriptionCompat description) {
        if (description != null && description.getExtras() != null) {
            return description.getExtras().getLong(DESC_EXTRA_KEY_MEDIA_TIMESHIFT_DELTA_TIME_SEC, UNSET_OR_DEFAULT_TIMESHIFT_DELTA_TIME);
        }
        return UNSET_OR_DEFAULT_TIMESHIFT_DELTA_TIME;
    }

    /**
     * The int fallback of 0 is widened to long. A 0 result makes buildTimeshiftMediaSourceParams
     * leave out the date parameter.
     */
    public static long extractTimeshiftStartTimeSec(MediaDescriptionCompat description) {
        if (description != null && description.getExtras() != null) {
            return description.getExtras().getLong(DESC_EXTRA_KEY_MEDIA_TIMESHIFT_START_TIME_SEC, UNSET_OR_DEFAULT_TIMESHIFT_START_TIME);
        }
        return UNSET_OR_DEFAULT_TIMESHIFT_START_TIME;
    }

    /**
     * A missing description, missing extras and an absent key all come back as 0.
     */
    public static long extractTimeshiftableMaxSeekableTime(MediaDescriptionCompat description) {
        Long maxSeekableTime = extractLongExtra(description, DESC_EXTRA_TIMESHIFTABLE_MAX_SEEKABLE_TIME, 0L);
        return maxSeekableTime != null ? maxSeekableTime : 0L;
    }

    public static String extractTimeshiftableUrl(MediaDescriptionCompat description) {
        return extractStringExtra(description, DESC_EXTRA_TIMESHIFTABLE_URL, null);
    }

    /**
     * Writes under the same key that extractMediaType reads, storing any value, including 0 or a
     * negative number, unlike ExtrasBuilder. bundle must be non-null, because putInt is called on
     * it directly.
     */
    public static void putMediaTypeToBundle(Bundle bundle, int mediaType) {
        bundle.putInt(DESC_EXTRA_KEY_MEDIA_TYPE, mediaType);
    }

    /**
     * Overwrites the delta in the Bundle returned by getExtras. Does nothing when the description
     * or its extras are null.
     */
    public static void updateTimeshiftDeltaTimeInSec(MediaDescriptionCompat description, long timeshiftDeltaTimeInSec) {
        if (description != null && description.getExtras() != null) {
            description.getExtras().putLong(DESC_EXTRA_KEY_MEDIA_TIMESHIFT_DELTA_TIME_SEC, timeshiftDeltaTimeInSec);
        }
    }

    /**
     * Overwrites the timeshift start time in the same way, and also does nothing when the
     * description or its extras are null.
     */
    public static void updateTimeshiftStartTimeInSec(MediaDescriptionCompat description, long timeshiftSourceTimeInSec) {
        if (description != null && description.getExtras() != null) {
            description.getExtras().putLong(DESC_EXTRA_KEY_MEDIA_TIMESHIFT_START_TIME_SEC, timeshiftSourceTimeInSec);
        }
    }

    /**
     * Holds values in fields until build writes them. A null boxed field means "not set" and its
     * key is skipped; the primitive mediaType counts as set only when it is above 0. Setters
     * return this, so calls can be chained.
     */
    public static class ExtrasBuilder {
        private Long mediaDurationSec;
        private Long mediaStartTimeSec;
        private Long mediaTimeshiftStartTimeSec;
        private Long timeshiftDeltaTimeInSec;
        private String mediaId;
        private int mediaType;
        private String parentMediaBrowserId;
        private String itemUuid;
        private String adMediaType;
        private String adStationId;
        private String castMediaUri;
        private Integer castMediaType;
        private String castImageUri;
        private String timeshiftableUrl;
        private Long timeshiftableMaxSeekableTimeInMillis;
        /**
         * One Bundle that collects entries from both setCastMetadata and setExtraMetadata; it is
         * created lazily on the first non-empty merge.
         */
        private Bundle extraMetadata;

        /**
         * Equivalent to build(null), so the values go into a new Bundle.
         */
        public Bundle build() {
            return build(null);
        }

        public ExtrasBuilder setAdMediaType(String adMediaType) {
            this.adMediaType = adMediaType;
            return this;
        }

        public ExtrasBuilder setAdStationId(String adStationId) {
            this.adStationId = adStationId;
            return this;
        }

        public ExtrasBuilder setCastImageUri(String castImageUri) {
            this.castImageUri = castImageUri;
            return this;
        }

        /**
         * The int is autoboxed, so any call, even with 0, marks the value as set and build will
         * write it.
         */
        public ExtrasBuilder setCastMediaType(int castMediaType) {
            this.castMediaType = castMediaType;
            return this;
        }

        public ExtrasBuilder setCastMediaUri(String castMediaUri) {
            this.castMediaUri = castMediaUri;
            return this;
        }

        /**
         * Merges a non-empty Bundle into the shared extraMetadata, copying its entries at call
         * time. Null or empty input is ignored, and on repeated calls later keys overwrite earlier
         * ones. Behaves the same as setExtraMetadata.
         */
        public ExtrasBuilder setCastMetadata(Bundle extraMetadata) {
            if (extraMetadata != null && !extraMetadata.isEmpty()) {
                if (this.extraMetadata == null) {
                    this.extraMetadata = new Bundle();
                }
                this.extraMetadata.putAll(extraMetadata);
            }
            return this;
        }

        public ExtrasBuilder setExtraMetadata(Bundle extraMetadata) {
            if (extraMetadata != null && !extraMetadata.isEmpty()) {
                if (this.extraMetadata == null) {
                    this.extraMetadata = new Bundle();
                }
                this.extraMetadata.putAll(extraMetadata);
            }
            return this;
        }

        public ExtrasBuilder setItemUuid(String itemUuid) {
            this.itemUuid = itemUuid;
            return this;
        }

        public ExtrasBuilder setMediaDurationSec(Long mediaDurationSec) {
            this.mediaDurationSec = mediaDurationSec;
            return this;
        }

        public ExtrasBuilder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public ExtrasBuilder setMediaStartTimeSec(Long mediaStartTimeSec) {
            this.mediaStartTimeSec = mediaStartTimeSec;
            return this;
        }

        public ExtrasBuilder setMediaTimeshiftDeltaTimeInSec(Long timeshiftDeltaTimeInSec) {
            this.timeshiftDeltaTimeInSec = timeshiftDeltaTimeInSec;
            return this;
        }

        public ExtrasBuilder setMediaTimeshiftStartTimeSec(Long mediaTimeshiftStartTimeSec) {
            this.mediaTimeshiftStartTimeSec = mediaTimeshiftStartTimeSec;
            return this;
        }

        public ExtrasBuilder setMediaType(int mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public ExtrasBuilder setParentMediaBrowserId(String parentMediaBrowserId) {
            this.parentMediaBrowserId = parentMediaBrowserId;
            return this;
        }

        /**
         * The primitive is boxed here, so once this is called build always writes the value, 0
         * included.
         */
        public ExtrasBuilder setTimeshiftableMaxSeekableTimeInMillis(long timeshiftableMaxSeekableTimeInMillis) {
            this.timeshiftableMaxSeekableTimeInMillis = timeshiftableMaxSeekableTimeInMillis;
            return this;
        }

        public ExtrasBuilder setTimeshiftableUrl(String timeshiftableUrl) {
            this.timeshiftableUrl = timeshiftableUrl;
            return this;
        }

        /**
         * Writes into the given Bundle, changing it in place, or into a new Bundle when null is
         * passed. Keys already in a passed Bundle that this builder does not set are kept.
         */
        public Bundle build(Bundle bundle) {
            Bundle extras = bundle;
            if (extras == null) {
                extras = new Bundle();
            }
            if (itemUuid != null) {
                extras.putString(DESC_EXTRA_KEY_ITEM_UUID, itemUuid);
            }
            if (mediaId != null) {
                extras.putString(DESC_EXTRA_KEY_MEDIA_ID, mediaId);
            }
            if (parentMediaBrowserId != null) {
                extras.putString(DESC_EXTRA_KEY_PARENT_MEDIA_BROWSER_ID, parentMediaBrowserId);
            }
            // 0, the field's initial value, means unset; negative values are skipped as well.
            if (mediaType > 0) {
                extras.putInt(DESC_EXTRA_KEY_MEDIA_TYPE, mediaType);
            }
            if (mediaDurationSec != null) {
                extras.putLong(DESC_EXTRA_KEY_MEDIA_DURATION_SEC, mediaDurationSec);
            }
            if (timeshiftDeltaTimeInSec != null) {
                extras.putLong(DESC_EXTRA_KEY_MEDIA_TIMESHIFT_DELTA_TIME_SEC, timeshiftDeltaTimeInSec);
            }
            if (mediaTimeshiftStartTimeSec != null) {
                extras.putLong(DESC_EXTRA_KEY_MEDIA_TIMESHIFT_START_TIME_SEC, mediaTimeshiftStartTimeSec);
            }
            if (adMediaType != null) {
                extras.putString(DESC_EXTRA_KEY_MEDIA_AD_MEDIA_TYPE, adMediaType);
            }
            if (adStationId != null) {
                extras.putString(DESC_EXTRA_KEY_MEDIA_AD_STATION_ID, adStationId);
            }
            if (mediaStartTimeSec != null) {
                extras.putLong(DESC_EXTRA_KEY_MEDIA_START_TIME_SEC, mediaStartTimeSec);
            }
            if (castMediaUri != null) {
                extras.putString(DESC_EXTRA_KEY_CAST_MEDIA_URI, castMediaUri);
            }
            if (castMediaType != null) {
                extras.putInt(DESC_EXTRA_KEY_CAST_MEDIA_TYPE, castMediaType);
            }
            if (castImageUri != null) {
                extras.putString(DESC_EXTRA_KEY_CAST_IMAGE_URI, castImageUri);
            }
            if (timeshiftableUrl != null) {
                extras.putString(DESC_EXTRA_TIMESHIFTABLE_URL, timeshiftableUrl);
            }
            if (timeshiftableMaxSeekableTimeInMillis != null) {
                extras.putLong(DESC_EXTRA_TIMESHIFTABLE_MAX_SEEKABLE_TIME, timeshiftableMaxSeekableTimeInMillis);
            }
            // Merged last, so a metadata entry whose key matches one written above replaces it.
            // For example, a metadata entry under the media ID key wins over setMediaId.
            if (extraMetadata != null) {
                extras.putAll(extraMetadata);
            }
            return extras;
        }
    }
}
