/*
 * Exposes one highlight element through getters on its own fields, plus getActuality, which
 * resolves the linked content through inherited relationship lookups. Unlike the highlight,
 * article, diffusion and manifestation classes, it has no buildFromResponse.
 */
package com.talviren.android.cruiserapi.model.result;

import com.talviren.android.cruiserapi.model.Actuality;
import com.talviren.android.cruiserapi.model.Diffusion;
import com.talviren.android.cruiserapi.model.HighlightElement;

public class CruiserHighlightElement extends CruiserObject implements HighlightElement {
    private String id;
    private String title;
    private String path;
    private Long startTime;
    private Long endTime;
    private Integer position;
    private String mainImage;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Long getStartTime() {
        return startTime;
    }

    @Override
    public Long getEndTime() {
        return endTime;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public String getMainImage() {
        return mainImage;
    }

    /**
     * Tries the diffusion at 0 first and falls back to the article at 0 only when that is null. A
     * diffusion wins when both exist, and the result is null when neither does.
     */
    @Override
    public Actuality getActuality() {
        Diffusion diffusion = getRelationshipDiffusion(0);
        return diffusion != null ? diffusion : getRelationshipArticle(0);
    }
}
