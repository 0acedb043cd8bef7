package com.talviren.echoes.core.domain.station.utils;

import com.talviren.android.cruiserapi.model.Station;
import com.talviren.android.cruiserapi.model.Stream;

/**
 * Stream selection for a station.<br>
 * <br>
 * Streams are taken from Cruiser in the following order:
 * - Requested type (live or timeshift), with a non empty url and format
 * - Format AAC, else MP3 if no AAC
 * - We successively compare streams bitrate and prefer the one with the smaller value for SD quality, bigger value for HD
 */
public abstract class StationStreamUtils {
    private static final String STREAM_FORMAT_AAC = "aac";
    private static final String STREAM_FORMAT_MP3 = "mp3";
    private static final String STREAM_TYPE_LIVE = "live";
    private static final String STREAM_TYPE_TIMESHIFT = "timeshift";

    /**
     * SD picks the lowest bitrate and HD the highest among matching streams.
     */
    public enum AudioQuality {
        SD, HD
    }

    public static Stream getLiveStreamFromStation(Station station, AudioQuality audioQuality) {
        // Null, missing or empty stream lists return null with no search.
        if (station != null && station.getStreams() != null && !station.getStreams().isEmpty()) {

            return getStreamForTypeAndQuality(station, audioQuality, STREAM_TYPE_LIVE);
        }
        return null;
    }

    public static Stream getTimeshiftStreamFromStation(Station station, AudioQuality audioQuality) {
        if (station != null && station.getStreams() != null && !station.getStreams().isEmpty()) {

            return getStreamForTypeAndQuality(station, audioQuality, STREAM_TYPE_TIMESHIFT);
        }
        return null;
    }

    /**
     * Ties keep the stream found first, because only strictly smaller or larger bitrates replace
     * it.
     */
    private static boolean isBestCurrentStream(Stream currentBestStream, Stream thisStream, AudioQuality audioQuality) {
        if (currentBestStream == null) {
            return true;
        }
        // Example: with a current best of 128 and a candidate of 64, SD switches to 64 and HD
        // keeps 128.
        if (audioQuality == AudioQuality.SD && currentBestStream.getBitrate() > thisStream.getBitrate()) {

            return true;
        }
        return audioQuality == AudioQuality.HD && currentBestStream.getBitrate() < thisStream.getBitrate();
    }

    private static Stream getStreamForTypeAndQuality(Station station, AudioQuality audioQuality, String streamType) {
        Stream bestAAC = null;
        Stream bestMP3 = null;
        for (Stream stream : station.getStreams()) {
            // Null streams and streams with an empty url or format are skipped before any type or
            // format check.
            if (stream == null || stream.getUrl() == null || stream.getUrl().isEmpty() || stream.getFormat() == null || stream.getFormat().isEmpty()) {
                continue;
            }
            // Type and format are matched exactly and case-sensitively; other formats are ignored.
            if (streamType.equals(stream.getType())) {
                if (STREAM_FORMAT_AAC.equals(stream.getFormat()) && isBestCurrentStream(bestAAC, stream, audioQuality)) {
                    bestAAC = stream;
                }
                if (STREAM_FORMAT_MP3.equals(stream.getFormat()) && isBestCurrentStream(bestMP3, stream, audioQuality)) {
                    bestMP3 = stream;
                }
            }
        }
        // AAC wins whenever any AAC stream qualified, even if an MP3 has a better bitrate; null if
        // none matched.
        return bestAAC != null ? bestAAC : bestMP3;
    }

}
