/*
 * Immutable row of the tracks list: an image URL, a title, a subtitle, a formatted duration and
 * the start and end times. The package-private Builder sets any subset of fields and build()
 * copies them, so fields not set stay null and times stay 0, as in the placeholder row that only
 * has a title.
 */
package com.talviren.radio.talviren.android.screen.station.data.dto;

public class StationScreenTrackItemDto {
    public final String imageUrl;

    public final CharSequence title;

    public final CharSequence subtitle;

    /**
     * Formatted duration text, left null when the end time is not after the start time.
     */
    public final CharSequence duration;

    public final long startTime;

    public final long endTime;

    private StationScreenTrackItemDto(final String imageUrl,
                                      final CharSequence title,
                                      final CharSequence subtitle,
                                      final CharSequence duration,
                                      final long startTime,
                                      final long endTime) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Package-private, so only code in this package builds rows. Each setter returns the builder
     * so calls can be chained before build().
     */
    static class Builder {
        private String imageUrl;

        private CharSequence title;

        private CharSequence subtitle;

        private CharSequence duration;

        private long startTime = 0L;

        private long endTime = 0L;


        StationScreenTrackItemDto build() {
            return new StationScreenTrackItemDto(imageUrl, title, subtitle, duration, startTime, endTime);
        }

        Builder setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        Builder setTitle(final CharSequence title) {
            this.title = title;
            return this;
        }

        Builder setSubtitle(final CharSequence subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        Builder setDuration(final CharSequence duration) {
            this.duration = duration;
            return this;
        }

        Builder setStartTime(final long startTime) {
            this.startTime = startTime;
            return this;
        }

        Builder setEndTime(final long endTime) {
            this.endTime = endTime;
            return this;
        }
    }
}
