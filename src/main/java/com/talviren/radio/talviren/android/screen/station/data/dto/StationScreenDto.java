/*
 * Builds the ready-to-display state of a station screen. Callers set labels and defaults, add
 * current, next and previous info items and top shows on the Builder, then call build(), which
 * turns this raw data into item lists. The display type picks which list is filled: programs take
 * the current item plus the next ones, tracks take the current item plus the previous ones, and
 * the list not chosen stays null. A missing current item, or one with a zero start time, becomes a
 * placeholder row titled with the default program title, and the image fields fall back to the
 * defaults. Top shows are mapped for every display type.
 */
package com.talviren.radio.talviren.android.screen.station.data.dto;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;

import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto;
import com.talviren.echoes.core.domain.topshow.model.StationTopShowDto;
import com.talviren.echoes.core.domain.utils.FormatAuthorsUtils;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.station.enums.DisplayType;
import com.talviren.radio.talviren.android.utils.FormatDurationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Its constructor is private, so instances come only from Builder.build(), which derives each
 * field from the builder's state at that moment.
 */
public class StationScreenDto {
    @NonNull
    public final RefStation refStation;

    @NonNull
    public final DisplayType displayType;

    /**
     * Taken as given from the builder setter, so it is null if the setter was never called.
     */
    public final CharSequence stationTitleLabel;

    public final CharSequence stationSubtitleLabel;

    /**
     * The current item's image id, or the builder default when no current item was added.
     */
    public final String imageId;

    public final String imageUrl;

    /**
     * Non-null only for the two brands handled in Builder.getMoreTrackUrl(), and null for every
     * other brand.
     */
    public final String moreTrackUrl;

    /**
     * Null unless the display type is PROGRAMS_CURRENT_AND_NEXTS, and otherwise always holds at
     * least one row: the current item or its placeholder.
     */
    public final List<StationScreenProgramItemDto> programItems;

    /**
     * Null unless the display type is TRACKS_CURRENT_AND_PREVIOUS, and otherwise always starts
     * with the current item or its placeholder.
     */
    public final List<StationScreenTrackItemDto> trackItems;

    /**
     * Never null, but empty when no top shows were added.
     */
    public final List<StationScreenTopShowItemDto> topShowsItems;

    private StationScreenDto(@NonNull final RefStation refStation,
                             @NonNull final DisplayType displayType,
                             final CharSequence stationTitleLabel,
                             final CharSequence stationSubtitleLabel,
                             final String imageId,
                             final String imageUrl,
                             final String moreTrackUrl,
                             final List<StationScreenProgramItemDto> programItems,
                             final List<StationScreenTrackItemDto> trackItems,
                             final List<StationScreenTopShowItemDto> topShowsItems) {
        this.refStation = refStation;
        this.displayType = displayType;
        this.stationTitleLabel = stationTitleLabel;
        this.stationSubtitleLabel = stationSubtitleLabel;
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.moreTrackUrl = moreTrackUrl;
        this.programItems = programItems;
        this.trackItems = trackItems;
        this.topShowsItems = topShowsItems;
    }


    public static class Builder {
        /**
         * The first %s takes a six-digit hex colour with no '#', and the second takes the duration
         * text. The result is parsed by Html.fromHtml in getProgramSubtitle.
         */
        private static final String SUBTITLE_DURATION_PATTERN = "<font color=\"#%s\">(%s)<font>";

        @NonNull
        private final Context context;

        @NonNull
        private final RefStation refStation;

        @NonNull
        private final DisplayType displayType;

        /**
         * Holds the last non-null item passed to addCurrentInfoDataDto. Null means no current item
         * was supplied, and the getters then fall back to defaults or a placeholder.
         */
        private InfoDataDto currentInfoDataDto;

        /**
         * Kept in the order added, duplicates included. It is used only for the programs list.
         */
        @NonNull
        private final List<InfoDataDto> nextInfoDataDtos;

        /**
         * Kept in the order added, duplicates included. It is used only for the tracks list.
         */
        @NonNull
        private final List<InfoDataDto> previousInfoDataDtos;

        @NonNull
        private final List<StationTopShowDto> topShowDtos;

        /**
         * Created once from the context's resources and reused for every top show at build time.
         */
        private StationScreenTopShowItemDto.Mapper stationScreenTopShowItemDtoMapper;

        private CharSequence stationTitleLabel;

        private CharSequence stationSubtitleLabel;

        private String defaultImageId;

        private String defaultImageUrl;

        /**
         * Title of the placeholder row that both the programs list and the tracks list use when
         * there is no usable current item.
         */
        private CharSequence defaultProgramTitle;

        public Builder(@NonNull final Context context,
                       @NonNull final RefStation refStation,
                       @NonNull final DisplayType displayType) {
            this.context = context;
            this.refStation = refStation;
            this.displayType = displayType;

            this.nextInfoDataDtos = new ArrayList<InfoDataDto>();
            this.previousInfoDataDtos = new ArrayList<InfoDataDto>();
            this.topShowDtos = new ArrayList<StationTopShowDto>();

            this.stationScreenTopShowItemDtoMapper = new StationScreenTopShowItemDto.Mapper(context.getResources());
        }

        @NonNull
        public StationScreenDto build() {
            // The lists are rebuilt from the builder's current state on each call, so a later
            // build() also reflects items added after an earlier one.
            return new StationScreenDto(refStation,
                    displayType,
                    stationTitleLabel,
                    stationSubtitleLabel,
                    getImageId(),
                    getImageUrl(),
                    getMoreTrackUrl(),
                    getProgramItemDtos(),
                    getTrackItemDtos(),
                    getTopShowItemDtos());
        }

        public Builder setStationTitleLabel(final CharSequence stationTitleLabel) {
            this.stationTitleLabel = stationTitleLabel;
            return this;
        }

        public Builder setStationSubtitleLabel(final CharSequence stationSubtitleLabel) {
            this.stationSubtitleLabel = stationSubtitleLabel;
            return this;
        }

        public Builder setDefaultImageId(final String defaultImageId) {
            this.defaultImageId = defaultImageId;
            return this;
        }

        public Builder setDefaultImageUrl(final String defaultImageUrl) {
            this.defaultImageUrl = defaultImageUrl;
            return this;
        }

        public Builder setDefaultProgramTitle(final CharSequence defaultProgramTitle) {
            this.defaultProgramTitle = defaultProgramTitle;
            return this;
        }

        /**
         * A null argument is ignored, so an earlier current item is kept. A later non-null call
         * replaces it.
         */
        public Builder addCurrentInfoDataDto(final InfoDataDto currentInfoDataDto) {
            if (currentInfoDataDto == null) {
                return this;
            }

            this.currentInfoDataDto = currentInfoDataDto;

            return this;
        }

        public Builder addNextInfoDataDto(final InfoDataDto infoDataDto) {
            if (infoDataDto == null) {
                return this;
            }

            this.nextInfoDataDtos.add(infoDataDto);

            return this;
        }

        public Builder addPreviousInfoData(final InfoDataDto infoDataDto) {
            if (infoDataDto == null) {
                return this;
            }

            this.previousInfoDataDtos.add(infoDataDto);

            return this;
        }

        public Builder addTopShows(final List<StationTopShowDto> topShows) {
            // A null or empty list leaves the top shows unchanged. Otherwise all entries are
            // appended after any added before.
            if (topShows == null || topShows.isEmpty()) {
                return this;
            }

            this.topShowDtos.addAll(topShows);

            return this;
        }

        private String getImageId() {
            // The current item's id is returned as it is, even when it is empty. Only a missing
            // current item falls back to the default.
            if (currentInfoDataDto == null) {
                return defaultImageId;
            }
            return currentInfoDataDto.imageId;
        }

        private String getImageUrl() {
            // Unlike the image id, an empty URL on the current item also falls back to the
            // default.
            if (currentInfoDataDto == null || TextUtils.isEmpty(currentInfoDataDto.imageUrl)) {
                return defaultImageUrl;
            }
            return currentInfoDataDto.imageUrl;
        }

        private String getMoreTrackUrl() {
            // Only two brands have a link, and every other brand yields null.
            switch (refStation.getBrand()) {
                case FIP:
                    return "http://www.station-one.example/archives-antenne";
                case MUSIQUE:
                    return "https://www.station-two.example/programmes/oeuvres-diffusees/";
                default:
                    return null;
            }
        }

        private List<StationScreenProgramItemDto> getProgramItemDtos() {
            // For any other display type the programs list is null, not empty.
            if (displayType != DisplayType.PROGRAMS_CURRENT_AND_NEXTS) {
                return null;
            }

            // Room for the current or placeholder row plus one row per next item.
            final List<StationScreenProgramItemDto> stationScreenProgramItemDtos = new ArrayList<>(nextInfoDataDtos.size() + 1);

            // A zero start time is treated the same as no current item. The placeholder row
            // carries only a title, so its other fields are null and its times are 0.
            if (currentInfoDataDto == null || currentInfoDataDto.startTime == 0) {
                // No info data is currently available
                stationScreenProgramItemDtos.add(new StationScreenProgramItemDto.Builder()
                        .setTitle(defaultProgramTitle)
                        .build());
            } else {
                stationScreenProgramItemDtos.add(getStationScreenProgramItemDto(currentInfoDataDto));
            }

            // Next items follow the current row in the order they were added.
            for (final InfoDataDto infoDataDto : nextInfoDataDtos) {
                final StationScreenProgramItemDto stationScreenProgramItemDto = getStationScreenProgramItemDto(infoDataDto);
                stationScreenProgramItemDtos.add(stationScreenProgramItemDto);
            }

            return stationScreenProgramItemDtos;
        }

        private StationScreenProgramItemDto getStationScreenProgramItemDto(final InfoDataDto infoData) {
            return new StationScreenProgramItemDto.Builder()
                    .setTitle(infoData.title)
                    .setSubtitle(getProgramSubtitle(infoData))
                    .setHeader(infoData.subtitle)
                    .setContent(getProgramContent(infoData))
                    .setLinkUrl(getProgramLinkUrl(infoData))
                    .setStartTime(infoData.startTime)
                    .setEndTime(infoData.endTime)
                    .build();
        }

        private CharSequence getProgramSubtitle(final InfoDataDto infoDataDto) {
            // The colour int is ARGB, so for an opaque colour such as 0xFF123456 the hex string is
            // "ff123456", and dropping the first two characters leaves "123456" for the pattern.
            final String formattedColorGray = Integer.toHexString(ContextCompat.getColor(context, R.color.grey_500)).substring(2);

            final long duration;
            // Reversed or equal times give a zero duration, and the duration part is then left
            // out. For example, start 1000 and end 4600 give 3600, which is formatted by
            // FormatDurationUtils.
            if (infoDataDto.startTime < infoDataDto.endTime) {
                duration = infoDataDto.endTime - infoDataDto.startTime;
            } else {
                duration = 0;
            }

            final String formattedDuration;
            if (duration > 0) {
                formattedDuration = String.format(SUBTITLE_DURATION_PATTERN, formattedColorGray, FormatDurationUtils.getDurationText(duration));
            } else {
                formattedDuration = null;
            }

            // With no authors the subtitle is either null, when there is no duration, or only the
            // grey duration in brackets.
            if (infoDataDto.authors == null || infoDataDto.authors.size() == 0) {
                if (formattedDuration == null) {
                    return null;
                } else {
                    return Html.fromHtml(formattedDuration);
                }
            }

            final String authorsText = FormatAuthorsUtils.INSTANCE.generateAuthorsText(context.getResources(), infoDataDto.authors);
            // With both parts present the result is the authors text, a space, then the coloured
            // duration. Either way the text goes through Html.fromHtml.
            final String formattedSubtitle = formattedDuration == null ? authorsText : authorsText + " " + formattedDuration;

            return Html.fromHtml(formattedSubtitle);
        }

        private CharSequence getProgramContent(final InfoDataDto infoData) {
            // An empty description becomes null, so an empty string never reaches an item.
            if (TextUtils.isEmpty(infoData.description)) {
                return null;
            }

            return infoData.description;
        }

        private String getProgramLinkUrl(final InfoDataDto infoData) {
            if (infoData.linkUrls == null) {
                return null;
            }

            // Only the Path link type is used. If the map has no Path entry, or no map at all, the
            // result is null.
            if (!infoData.linkUrls.containsKey(InfoDataDto.InfoLinkType.Path)) {
                return null;
            }

            return infoData.linkUrls.get(InfoDataDto.InfoLinkType.Path);
        }

        private List<StationScreenTrackItemDto> getTrackItemDtos() {
            // For any other display type the tracks list is null, not empty.
            if (displayType != DisplayType.TRACKS_CURRENT_AND_PREVIOUS) {
                return null;
            }

            final List<StationScreenTrackItemDto> stationScreenTrackItemDtos = new ArrayList<>(previousInfoDataDtos.size() + 1);

            // Same rule as the programs list: a missing current item or a zero start time yields a
            // placeholder with only the default title.
            if (currentInfoDataDto == null || currentInfoDataDto.startTime == 0) {
                // No info data is currently available
                stationScreenTrackItemDtos.add(new StationScreenTrackItemDto.Builder()
                        .setTitle(defaultProgramTitle)
                        .build());
            } else {
                stationScreenTrackItemDtos.add(getStationScreenTrackItemDto(currentInfoDataDto));
            }

            // Previous items follow the current row in the order they were added.
            for (final InfoDataDto infoDataDto : previousInfoDataDtos) {
                final StationScreenTrackItemDto stationScreenTrackItemDto = getStationScreenTrackItemDto(infoDataDto);
                stationScreenTrackItemDtos.add(stationScreenTrackItemDto);
            }

            return stationScreenTrackItemDtos;
        }

        private StationScreenTrackItemDto getStationScreenTrackItemDto(final InfoDataDto infoData) {
            final long durationTimestamp;

            // Same duration rule as the program subtitle: 0 unless end is after start.
            if (infoData.startTime < infoData.endTime) {
                durationTimestamp = infoData.endTime - infoData.startTime;
            } else {
                durationTimestamp = 0;
            }

            // The image URL is taken as it is, with no default fallback, and a zero duration
            // leaves the duration null instead of formatting it.
            return new StationScreenTrackItemDto.Builder()
                    .setImageUrl(infoData.imageUrl)
                    .setTitle(infoData.title)
                    .setSubtitle(infoData.subtitle)
                    .setStartTime(infoData.startTime)
                    .setEndTime(infoData.endTime)
                    .setDuration(durationTimestamp == 0 ? null : FormatDurationUtils.getDurationNumeric(durationTimestamp))
                    .build();
        }

        private List<StationScreenTopShowItemDto> getTopShowItemDtos() {
            // Built even when the display type shows neither programs nor tracks, and each top
            // show is mapped in the order it was added.
            final List<StationScreenTopShowItemDto> stationScreenTopShowItemDtos = new ArrayList<>();

            for (final StationTopShowDto stationTopShowDto : topShowDtos) {
                final StationScreenTopShowItemDto stationScreenTopShowItemDto = getStationScreenTopShowItemDto(stationTopShowDto);
                stationScreenTopShowItemDtos.add(stationScreenTopShowItemDto);
            }

            return stationScreenTopShowItemDtos;
        }

        private StationScreenTopShowItemDto getStationScreenTopShowItemDto(final StationTopShowDto stationTopShowDto) {
            return stationScreenTopShowItemDtoMapper.fromDto(stationTopShowDto);
        }
    }




}
