/*
 * Narrows the default talk extraction for the CULTURE station in two places. A step whose embed
 * type is the blank marker yields no title, and image ids come from diffusion main images rather
 * than show images.
 */
package com.talviren.echoes.core.domain.infodata.model.extractor;

import com.talviren.android.cruiserapi.model.Step;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.player.utils.TextUtils;

/**
 * Overriding basic extraction rules for France Culture stations.
 */

public class InfoDataCultureExtractor extends InfoDataDefaultTalkExtractor {

    public InfoDataCultureExtractor(RefStation station) {
        super(station);
    }

    @Override
    String extractTitleFromStep(Step step, String... excludedTitles) {

        // Returning null here makes the parent's title and subtitle lookups move on to the other
        // depth, exactly as if the step had no title.
        if (step != null && step.getEmbedType() != null && step.getEmbedType().equals(EMBED_TYPE_BLANK)) {

            return null; // don't extract data from blank step
        }

        return super.extractTitleFromStep(step, excludedTitles);
    }

    /**
     * This replaces the parent's whole station switch; step three is ignored, and show images are
     * never tried, so a step with only a show image gives null.
     */
    @Override
    public String getImageIdFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {

        // Uses the diffusion main image of step two, then of step one
        if (stepDepthTwo != null && stepDepthTwo.getDiffusion() != null && !TextUtils.isEmpty(stepDepthTwo.getDiffusion().getMainImage())) {

            return stepDepthTwo.getDiffusion().getMainImage();
        }

        if (stepDepthOne != null && stepDepthOne.getDiffusion() != null && !TextUtils.isEmpty(stepDepthOne.getDiffusion().getMainImage())) {

            return stepDepthOne.getDiffusion().getMainImage();
        }

        return null;
    }
}
