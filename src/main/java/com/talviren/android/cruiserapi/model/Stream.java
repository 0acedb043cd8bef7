/*
 * Plain holder for one parsed stream with read-only getters; bitrate is a primitive int, so it
 * reads 0 rather than null when never set.
 */
package com.talviren.android.cruiserapi.model;

/**
 * One stream of a station as the API sends it: url, format (hls, aac, mp3), type (live,
 * timeshift) and bitrate.
 */
public class Stream {
    private String url;
    private String format;
    private String type;
    private int bitrate;

    public String getUrl() {
        return url;
    }

    public String getFormat() {
        return format;
    }

    public String getType() {
        return type;
    }

    public int getBitrate() {
        return bitrate;
    }
}
