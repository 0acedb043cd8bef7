/*
 * Immutable row of the programs list: a title, a subtitle that may already be styled, a header,
 * content, a link URL and the start and end times. The package-private Builder sets any subset of
 * fields and build() copies them, so fields not set stay null and times stay 0, as in the
 * placeholder row that only has a title.
 */
package com.talviren.radio.talviren.android.screen.station.data.dto;

public class StationScreenProgramItemDto {
    public final CharSequence title;

    public final CharSequence subtitle;

    public final CharSequence header;

    public final CharSequence content;

    public final String linkUrl;

    /**
     * 0 when not set, which is what the placeholder row carries. Otherwise it is copied from the
     * info item.
     */
    public final long startTime;

    public final long endTime;


    private StationScreenProgramItemDto(final CharSequence title,
                                        final CharSequence subtitle,
                                        final CharSequence header,
                                        final CharSequence content,
                                        final String linkUrl,
                                        final long startTime,
                                        final long endTime) {
        this.title = title;
        this.subtitle = subtitle;
        this.header = header;
        this.content = content;
        this.linkUrl = linkUrl;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Package-private, so only code in this package builds rows. A builder can call build() again
     * and get a new row with the same values.
     */
    static class Builder {
        private CharSequence title;

        private CharSequence subtitle;

        private CharSequence header;

        private CharSequence content;

        private String linkUrl;

        private long startTime = 0L;

        private long endTime = 0L;


        StationScreenProgramItemDto build() {
            return new StationScreenProgramItemDto(title, subtitle, header, content, linkUrl, startTime, endTime);
        }

        Builder setTitle(final CharSequence title) {
            this.title = title;
            return this;
        }

        Builder setSubtitle(final CharSequence subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        Builder setHeader(final CharSequence header) {
            this.header = header;
            return this;
        }

        Builder setContent(final CharSequence content) {
            this.content = content;
            return this;
        }

        Builder setLinkUrl(final String linkUrl) {
            this.linkUrl = linkUrl;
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
