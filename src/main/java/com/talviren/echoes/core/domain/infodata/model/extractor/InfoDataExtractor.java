/*
 * Base for station-specific extractors: it declares one lookup per dto field and supplies shared
 * helpers that read a single Step. Each helper tolerates a null step, and most tolerate null show,
 * diffusion or track parts, returning null in those cases; the personality-list helpers return an
 * empty list instead. Subclasses combine these helpers across depths, and the station stored at
 * construction lets them vary rules per station. The default next-display label joins title and
 * subtitle.
 */
package com.talviren.echoes.core.domain.infodata.model.extractor;

import android.support.annotation.NonNull;

import com.talviren.android.cruiserapi.model.Personality;
import com.talviren.android.cruiserapi.model.Step;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.infodata.enums.DataType;
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto.InfoLinkType;
import com.talviren.player.utils.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class InfoDataExtractor {

    /**
     * Compared with Step.getEmbedType() by the culture extractor to detect blank steps.
     */
    protected static final String EMBED_TYPE_BLANK = "blank";

    private static final String TRACK_VIDEO_PROVIDER_YOUTUBE = "Youtube";
    private static final String TRACK_AFFILIATE_NAME_ITUNES = "iTunes";

    /**
     * Set once in the constructor and read by subclasses to choose station-specific rules.
     */
    protected final RefStation refStation;

    protected InfoDataExtractor(RefStation refStation) {
        this.refStation = refStation;
    }

    public abstract DataType getDataTypeFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree);

    public abstract String getTitleFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree);

    public abstract String getSubtitleFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree, String... excludedTitles);

    public abstract List<String> getAuthorsFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree);

    public abstract String getDescriptionFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree);

    public abstract Map<InfoLinkType, String> getLinkUrlsFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree);

    public abstract String getImageIdFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree);

    public abstract String getImageUrlFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree, String fallbackImageUrl);

    public abstract String getDiffusionIdFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree);

    public abstract String getDiffusionTitleFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree);

    public abstract String getShowIdFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree);

    public abstract String getShowTitleFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree);

    public abstract String getShowTalvirenCategoryFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree);

    /**
     * The depth flags are ignored here. Title "A" with subtitle "B" gives "A - B"; a null or ""
     * title with subtitle "B" gives "B", because the separator is added only after a non-empty
     * title; an empty subtitle leaves the title as it was.
     */
    public String buildNextDisplayLabel(String title, String subtitle, boolean hasDepthOne, boolean hasDepthTwo, boolean hasDepthThree) {
        String nextDisplayLabel = (title == null) ? null : title;

        if (!TextUtils.isEmpty(subtitle)) {

            if (!TextUtils.isEmpty(nextDisplayLabel)) {

                nextDisplayLabel += " - ";
            }

            nextDisplayLabel = (nextDisplayLabel == null) ? subtitle : nextDisplayLabel + subtitle;
        }

        return nextDisplayLabel;
    }

    String extractTrackTitleFromStep(Step step) {
        if (step == null){
            return null;
        }

        // The track's title is preferred when non-empty; otherwise the step's own title is
        // returned, which may itself be null.
        if (step.getTrack() != null && !TextUtils.isEmpty(step.getTrack().getTitle())) {

            return step.getTrack().getTitle();

        }

        return step.getTitle();
    }

    String extractTrackArtistFromStep(Step step) {
        if (step == null){
            return null;
        }

        // Only the first artist is used, and only when its name is non-empty.
        if (step.getTrack() != null && step.getTrack().getArtists() != null
                && !step.getTrack().getArtists().isEmpty() && !TextUtils.isEmpty(step.getTrack().getArtists()
                .get(0).getName())) {

            return step.getTrack().getArtists().get(0).getName();
        }

        return null;
    }

    String getTrackImageImageUrlFromStep(Step step) {

        if (step != null && step.getTrack() != null && step.getTrack().getImages() != null && !step.getTrack().getImages().isEmpty()) {

            // The first image is taken as is, so its URL may be null or empty.
            return step.getTrack().getImages().get(0).getUrl();
        }

        return null;
    }

    String getLinkSpotifyFromStep(Step step) {
        // Artist and title must be non-null but may be empty, so an empty name still yields a link
        // with an empty parameter.
        if (step != null && step.getTrack() != null && step.getTrack().getArtists() != null && !step.getTrack().getArtists().isEmpty()
                && step.getTrack().getArtists().get(0).getName() != null && step.getTrack().getTitle() != null) {

            try {

                // URLEncoder turns spaces into "+" and escapes other reserved characters, so an
                // artist "A B" becomes artist=A+B. Every Java runtime supports UTF-8, so the catch
                // branch is not expected to run.
                return "echoes://link.media.spotify/search?artist=" + URLEncoder.encode(step.getTrack().getArtists()
                        .get(0).getName(), "UTF-8") + "&track=" + URLEncoder.encode(step.getTrack().getTitle(), "UTF-8");
            }
            catch (UnsupportedEncodingException e) {

                return null;
            }
        }

        return null;
    }

    String getLinkDeezerFromStep(Step step) {
        if (step != null && step.getTrack() != null && step.getTrack().getArtists() != null && !step.getTrack().getArtists().isEmpty()
                && step.getTrack().getArtists().get(0).getName() != null && step.getTrack().getTitle() != null) {

            try {

                return "echoes://link.media.deezer/search?artist=" + URLEncoder.encode(step.getTrack().getArtists()
                        .get(0).getName(), "UTF-8") + "&track=" + URLEncoder.encode(step.getTrack().getTitle(), "UTF-8");
            }
            catch (UnsupportedEncodingException e) {

                return null;
            }
        }

        return null;
    }

    String getLinkYouTubeFromStep(Step step) {
        return null;
    }

    String getLinkITunesFromStep(Step step) {
        return null;
    }

    String extractTitleFromStep(Step step, String... excludedTitles) {
        if (step == null) {

            return null;
        }

        // Titles are tried in a fixed order of show, diffusion and then the step itself, and each
        // candidate is skipped when it is empty or matches an excluded title.
        if (step.getShow() != null && !TextUtils.isEmpty(step.getShow().getTitle()) && !isExcluded(step.getShow().getTitle(), excludedTitles)) {

            return step.getShow().getTitle();
        }

        if (step.getDiffusion() != null && !TextUtils.isEmpty(step.getDiffusion().getTitle()) && !isExcluded(step.getDiffusion().getTitle(), excludedTitles)) {

            return step.getDiffusion().getTitle();
        }

        if (!TextUtils.isEmpty(step.getTitle()) && !isExcluded(step.getTitle(), excludedTitles)) {

            return step.getTitle();
        }

        return null;
    }

    String extractShowIdFromStep(Step step) {
        if (step != null && step.getShow() != null) {

            return step.getShow().getId();
        }

        return null;
    }

    String extractShowTitleFromStep(Step step) {
        if (step != null && step.getShow() != null) {

            return step.getShow().getTitle();
        }

        return null;
    }

    String extractShowTalvirenCategoryFromStep(Step step) {
        if (step != null && step.getShow() != null) {

            return step.getShow().getTalvirenCategory();
        }

        return null;
    }

    /**
     * Never null: a missing step or show gives a fresh empty list, which is what lets callers
     * check isEmpty() directly.
     */
    @NonNull
    List<String> extractShowProducersFromStep(Step step, String... roleFilters) {

        if (step != null && step.getShow() != null) {

            return extractPersonalitiesNames(step.getShow().getProducers(), roleFilters);
        }

        return new ArrayList<>();
    }

    @NonNull
    List<String> extractShowStaffsFromStep(Step step, String... roleFilters) {

        if (step != null && step.getShow() != null) {

            return extractPersonalitiesNames(step.getShow().getStaffs(), roleFilters);
        }

        return new ArrayList<>();
    }

    @NonNull
    List<String> extractShowAuthorsFromStep(Step step, String... roleFilters) {

        if (step != null && step.getShow() != null) {

            return extractPersonalitiesNames(step.getShow().getAuthors(), roleFilters);
        }

        return new ArrayList<>();
    }

    String extractDiffusionIdFromStep(Step step) {
        if (step != null && step.getDiffusion() != null) {

            return step.getDiffusion().getId();
        }

        return null;
    }

    String extractDiffusionTitleFromStep(Step step) {
        if (step != null && step.getDiffusion() != null) {

            return step.getDiffusion().getTitle();
        }

        return null;
    }

    @NonNull
    private List<String> extractPersonalitiesNames(List<Personality> personalities, String... roleFilters) {
        // A new list is made on every call, so callers may modify the result.
        List<String> names = new ArrayList<>();

        if(personalities == null || personalities.isEmpty()) {
            return names;
        }


        for(Personality personality : personalities) {

            // Filter by roles
            if (roleFilters != null && roleFilters.length != 0) {

                for (int i = 0; i < roleFilters.length; i++) {
                    String role = roleFilters[i];

                    if (role != null && role.equalsIgnoreCase(personality.getRole())) {

                        names.add(personality.getName());
                        break;
                    }

                }

            }
            else { // No filters applied, we add the name

                // With no filters every name is kept in list order, null names and duplicates
                // included.
                names.add(personality.getName());
            }
        }

        return names;
    }

    private boolean isExcluded(String title, String... excludedTitles) {
        if (excludedTitles != null && excludedTitles.length != 0) {

            for (String excludedTitle : excludedTitles) {

                // The match is exact and case-sensitive, so "A" does not exclude "a".
                if (excludedTitle.equals(title)) {

                    return true;
                }
            }

            return false;
        }

        return false;
    }



}
