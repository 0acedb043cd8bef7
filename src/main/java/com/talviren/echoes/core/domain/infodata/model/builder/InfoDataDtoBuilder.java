/*
 * Builds an InfoDataDto from up to three nested Step objects plus optional fallback title,
 * subtitle, image URL and a start and end time. The station passed to with() selects one extractor
 * at construction, and build() asks that extractor for every field from the same three steps. The
 * setters only store values and return the builder, so they can be chained in any order before
 * build(). build() reads the fields as they are at that moment, and the id it produces is a hash
 * of the step ids and the two times.
 */
package com.talviren.echoes.core.domain.infodata.model.builder;

import android.support.annotation.NonNull;

import com.talviren.android.cruiserapi.model.Step;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.echoes.station.enums.StationType;
import com.talviren.echoes.core.domain.infodata.enums.DataType;
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto;
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto.InfoLinkType;
import com.talviren.echoes.core.domain.infodata.model.extractor.InfoDataCultureExtractor;
import com.talviren.echoes.core.domain.infodata.model.extractor.InfoDataDefaultTalkExtractor;
import com.talviren.echoes.core.domain.infodata.model.extractor.InfoDataExtractor;
import com.talviren.echoes.core.domain.infodata.model.extractor.InfoDataHybridExtractor;
import com.talviren.echoes.core.domain.infodata.model.extractor.InfoDataWebradioExtractor;
import com.talviren.player.utils.TextUtils;

import java.util.List;
import java.util.Map;

public class InfoDataDtoBuilder {

    private static final String LOG_TAG = "InfoDataDtoBuilder";

    /**
     * If one of the tree step is null, we use empty text for uniqueId calculation (see {@link #generateId()})
     */
    private static final String EMPTY_VALUE = "empty";

    /**
     * Any of the three steps may be left null; each is handed unchanged to every extractor call,
     * and each extractor decides which depths it reads.
     */
    private Step stepDepthOne;
    private Step stepDepthTwo;
    private Step stepDepthThree;

    private String fallbackTitle;
    private String fallbackSubtitle;
    private String fallbackImageUrl;
    /**
     * Both times default to 0 when their setters are never called, and they feed both the returned
     * dto and the id hash.
     */
    private long startTime = 0;
    private long endTime = 0;

    /**
     * Chosen once in the constructor and never replaced, so one builder always extracts with the
     * rules of a single station.
     */
    private final InfoDataExtractor extractor;


    public static InfoDataDtoBuilder with(@NonNull RefStation station) {
        return new InfoDataDtoBuilder(station);
    }

    /**
     * Builders are created through {@link #with(RefStation)}
     */
    private InfoDataDtoBuilder(@NonNull RefStation station) {

        // Construction is the only place the station is used; after this only the extractor holds
        // it.
        extractor = selectExtractor(station);
    }

    /**
     * Each setter returns this so calls can be chained, and each may be called again to overwrite
     * an earlier value.
     */
    public InfoDataDtoBuilder setStepDepthOne(Step stepDepthOne) {
        this.stepDepthOne = stepDepthOne;
        return this;
    }

    public InfoDataDtoBuilder setStepDepthTwo(Step stepDepthTwo) {
        this.stepDepthTwo = stepDepthTwo;
        return this;
    }

    public InfoDataDtoBuilder setStepDepthThree(Step stepDepthThree) {
        this.stepDepthThree = stepDepthThree;
        return this;
    }

    public InfoDataDtoBuilder setFallbackTitle(String fallbackTitle) {
        this.fallbackTitle = fallbackTitle;
        return this;
    }

    public InfoDataDtoBuilder setFallbackSubtitle(String fallbackSubtitle) {
        this.fallbackSubtitle = fallbackSubtitle;
        return this;
    }

    public InfoDataDtoBuilder setFallbackImageUrl(String fallbackImageUrl) {
        this.fallbackImageUrl = fallbackImageUrl;
        return this;
    }

    public InfoDataDtoBuilder setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public InfoDataDtoBuilder setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    @NonNull
    public InfoDataDto build() {
        String title = extractor.getTitleFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
        String subtitle = extractor.getSubtitleFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree, title);
        List<String> authors = extractor.getAuthorsFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
        // The label is built from the extracted title and subtitle before the fallback below is
        // applied, so fallback text never appears in nextDisplayLabel.
        String nextDisplayLabel = extractor.buildNextDisplayLabel(title, subtitle, stepDepthOne != null, stepDepthTwo != null, stepDepthThree != null);

        // Fallbacks apply only when both values are empty, and both are replaced together; for
        // example, an extracted title "" with subtitle null yields fallbackTitle and
        // fallbackSubtitle, even when those fallbacks are themselves null.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subtitle)) {

            title = fallbackTitle;
            subtitle = fallbackSubtitle;
        }

        final DataType type = extractor.getDataTypeFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
        String description = extractor.getDescriptionFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
        Map<InfoLinkType, String> linkTypeStringMap = extractor.getLinkUrlsFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
        String imageId = extractor.getImageIdFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
        // Whether fallbackImageUrl is used is left to the extractor; the talk extractor returns
        // null whatever is passed here.
        String imageUrl = extractor.getImageUrlFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree, fallbackImageUrl);
        String diffusionId = extractor.getDiffusionIdFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
        String diffusionTitle = extractor.getDiffusionTitleFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
        String showId = extractor.getShowIdFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
        String showTitle = extractor.getShowTitleFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);
        String showTalvirenCategory = extractor.getShowTalvirenCategoryFromSteps(stepDepthOne, stepDepthTwo, stepDepthThree);

        // The id is computed here, at build time, so changing steps or times and calling build()
        // again yields a dto with a different id.
        return new InfoDataDto(generateId(), type, title, subtitle, description, linkTypeStringMap, authors,
                nextDisplayLabel, imageId, imageUrl, startTime, endTime, diffusionId, diffusionTitle, showId, showTitle, showTalvirenCategory);
    }

    /**
     * Package-private, so only code in this package can see which extractor class was selected.
     */
    Class<?> getExtractorClass() {
        return extractor.getClass();
    }

    /**
     * Equal step ids and times always produce the same int id, because it is the hash of one
     * concatenated string.
     */
    private int generateId() {
        // Missing steps are replaced by placeholder values
        String stepOneId = stepDepthOne != null ? stepDepthOne.getId() : "one-" + EMPTY_VALUE;
        // Each placeholder carries its depth prefix, so a missing step one and a missing step two
        // give different text; a step whose getId() returns null contributes "null" through string
        // concatenation.
        String stepTwoId = stepDepthTwo != null ? stepDepthTwo.getId() : "two-" + EMPTY_VALUE;
        String stepThreeId = stepDepthThree != null ? stepDepthThree.getId() : "three-" + EMPTY_VALUE;

        // With all three steps missing and both times 0, the hashed text is
        // "one-emptytwo-emptythree-emptystartime:0endTime:0".
        return (stepOneId + stepTwoId + stepThreeId + "startime:" + startTime + "endTime:" + endTime).hashCode();
    }


    private InfoDataExtractor selectExtractor(@NonNull RefStation station) {

        InfoDataExtractor extractor;

        // The station type is tested before the enum constant, so any station of type WEBRADIO
        // gets the webradio extractor even if its constant is also listed in the switch below.
        if (station.getType() == StationType.WEBRADIO) {

            extractor = new InfoDataWebradioExtractor(station);
        }
        else {
            // Stations not listed here fall to the default talk extractor; CULTURE gets its own
            // subclass of that extractor.
            switch (station) {
                case FIP:
                case FIP_BORDEAUX:
                case FIP_NANTES:
                case FIP_STRASBOURG:
                case MOUV:
                    extractor = new InfoDataHybridExtractor(station);
                    break;
                case CULTURE:
                    extractor = new InfoDataCultureExtractor(station);
                    break;
                default:
                    extractor = new InfoDataDefaultTalkExtractor(station);
                    break;
            }

        }

        return extractor;
    }



}
