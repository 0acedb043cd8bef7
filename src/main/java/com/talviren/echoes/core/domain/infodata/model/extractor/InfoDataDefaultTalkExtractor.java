/*
 * Extracts display data for talk stations, treating step one as the outer item and step two as the
 * inner one, and never reading step three. Titles are looked up from step one first, while most
 * other values prefer step two and consult step one only when step two is null. Several lookups,
 * including description, ids and link path, stop at step two once it exists, even when it yields
 * nothing, whereas title, subtitle, authors and image id also fall back to step one when step two
 * gives nothing. The station stored in the base class picks between author and image rules.
 */
package com.talviren.echoes.core.domain.infodata.model.extractor;

import com.talviren.android.cruiserapi.model.Step;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.domain.infodata.enums.DataType;
import com.talviren.echoes.core.domain.infodata.model.InfoDataDto.InfoLinkType;
import com.talviren.echoes.core.domain.utils.ImageIdUtils;
import com.talviren.player.utils.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoDataDefaultTalkExtractor extends InfoDataExtractor {

    /**
     * Matched against each staff member's role case-insensitively, so "producteur" also matches.
     */
    private static final String[] MUSIQUE_STAFF_ROLE_FILTERS = {"Producteur", "Productrice"};

    public InfoDataDefaultTalkExtractor(RefStation station) {
        super(station);
    }

    @Override
    public DataType getDataTypeFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {

        return DataType.TALK;
    }

    /**
     * Step one is tried first and step two is the fallback; the value this returns is later passed
     * as the excluded title when the subtitle is extracted.
     */
    @Override
    public String getTitleFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
        if (stepDepthOne != null) {
            String title = extractTitleFromStep(stepDepthOne);

            if (!TextUtils.isEmpty(title)) {
                return title;
            }
        }

        return extractTitleFromStep(stepDepthTwo);
    }

    @Override
    public String getSubtitleFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree, String... excludedTitles) {
        if (stepDepthTwo != null) {
            String subtitle = extractTitleFromStep(stepDepthTwo, excludedTitles);

            if (!TextUtils.isEmpty(subtitle)) {
                return subtitle;
            }
        }

        return extractTitleFromStep(stepDepthOne, excludedTitles);
    }

    @Override
    public List<String> getAuthorsFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {

        // Producers are taken without any role filter for these three stations, so every producer
        // name is returned, including null names.
        if (refStation == RefStation.INTER || refStation == RefStation.MOUV || refStation == RefStation.CULTURE) {

            if (stepDepthTwo != null) {

                    List<String> authors = extractShowProducersFromStep(stepDepthTwo);
                if (!authors.isEmpty()) {
                    return authors;
                }
            }

                // Also reached when step two exists but has no producers, so an empty list from
                // step two falls back to step one.
                return extractShowProducersFromStep(stepDepthOne);
        } else if (refStation == RefStation.MUSIQUE) {

            if (stepDepthTwo != null) {

                List<String> authors = extractShowStaffsFromStep(stepDepthTwo, MUSIQUE_STAFF_ROLE_FILTERS);
                if (!authors.isEmpty()) {
                    return authors;
                }
            }

            return extractShowStaffsFromStep(stepDepthOne, MUSIQUE_STAFF_ROLE_FILTERS);
        }

        // Stations outside both branches get null, not an empty list.
        return null;
    }

    @Override
    public String getDescriptionFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {

        // Once step two exists it decides the result: a diffusion is preferred over a show, and a
        // diffusion with a null standfirst gives null without trying the show or step one.
        if (stepDepthTwo != null) {

            if (stepDepthTwo.getDiffusion() != null) {

                return stepDepthTwo.getDiffusion().getStandfirst();

            } else if (stepDepthTwo.getShow() != null) {
                return stepDepthTwo.getShow().getStandfirst();
            }

            return null;
        }

        if (stepDepthOne != null) {

            if (stepDepthOne.getDiffusion() != null) {

                return stepDepthOne.getDiffusion().getStandfirst();

            } else if (stepDepthOne.getShow() != null) {
                return stepDepthOne.getShow().getStandfirst();
            }

            return null;
        }

        return null;
    }

    @Override
    public Map<InfoLinkType, String> getLinkUrlsFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
        // The map always holds the Path key; its value may be null, which HashMap accepts.
        Map<InfoLinkType, String> linkUrlsMap = new HashMap<>();

        linkUrlsMap.put(InfoLinkType.Path, getLinkPathFromSteps(stepDepthOne, stepDepthTwo));

        return linkUrlsMap;
    }

    @Override
    public String getImageIdFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {
        switch (refStation) {
            case INFO:
                return null;
            // Banner ids are tried in four places in turn: step two diffusion, step two show, step
            // one diffusion, step one show.
            case INTER:
                if (stepDepthTwo != null) {
                    if (stepDepthTwo.getDiffusion() != null) {
                        String imageId = ImageIdUtils.extractBannerImageId(stepDepthTwo.getDiffusion().getVisuals());
                        if (imageId != null) {
                            return imageId;
                        }
                    }
                    if (stepDepthTwo.getShow() != null) {
                        String imageId = ImageIdUtils.extractBannerImageId(stepDepthTwo.getShow().getVisuals());
                        if (imageId != null) {
                            return imageId;
                        }
                    }
                }

                if (stepDepthOne != null) {
                    if (stepDepthOne.getDiffusion() != null) {
                        String imageId = ImageIdUtils.extractBannerImageId(stepDepthOne.getDiffusion().getVisuals());
                        if (imageId != null) {
                            return imageId;
                        }
                    }
                    if (stepDepthOne.getShow() != null) {
                        String imageId = ImageIdUtils.extractBannerImageId(stepDepthOne.getShow().getVisuals());
                        if (imageId != null) {
                            return imageId;
                        }
                    }
                }
                return null;
            case MOUV:
                // Only step one's show is consulted for this station, using the visual animator id
                // rather than the banner id.
                if (stepDepthOne != null && stepDepthOne.getShow() != null) {
                    String imageId = ImageIdUtils.extractVisualAnimatorImageId(stepDepthOne.getShow().getVisuals());
                    if (imageId != null) {
                        return imageId;
                    }
                }
                return null;
            default:
                // For other stations, a non-empty show main image on step two wins, then the same
                // on step one.
                if (stepDepthTwo != null && stepDepthTwo.getShow() != null && !TextUtils.isEmpty(stepDepthTwo.getShow().getMainImage())) {

                    return stepDepthTwo.getShow().getMainImage();
                }

                if (stepDepthOne != null && stepDepthOne.getShow() != null && !TextUtils.isEmpty(stepDepthOne.getShow().getMainImage())) {

                    return stepDepthOne.getShow().getMainImage();
                }
                return null;
        }

    }

    @Override
    public String getImageUrlFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree, String fallbackImageUrl) {
        // Always null, so fallbackImageUrl has no effect with this extractor or its subclasses.
        return null;
    }

    @Override
    public String getDiffusionIdFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {

        // Step two wins whenever it is non-null, even if it has no diffusion; step one is used
        // only when step two is null. The same rule holds for the diffusion title, show id, show
        // title and category lookups below.
        if (stepDepthTwo != null) {

            return extractDiffusionIdFromStep(stepDepthTwo);

        } else if (stepDepthOne != null) {

            return extractDiffusionIdFromStep(stepDepthOne);
        }

        return null;
    }

    @Override
    public String getDiffusionTitleFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {

        if (stepDepthTwo != null) {

            return extractDiffusionTitleFromStep(stepDepthTwo);

        } else if (stepDepthOne != null) {

            return extractDiffusionTitleFromStep(stepDepthOne);
        }

        return null;
    }

    @Override
    public String getShowIdFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {

        if (stepDepthTwo != null) {

            return extractShowIdFromStep(stepDepthTwo);

        } else if (stepDepthOne != null) {

            return extractShowIdFromStep(stepDepthOne);
        }

        return null;
    }

    @Override
    public String getShowTitleFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {

        if (stepDepthTwo != null) {

            return extractShowTitleFromStep(stepDepthTwo);

        } else if (stepDepthOne != null) {

            return extractShowTitleFromStep(stepDepthOne);
        }

        return null;
    }

    @Override
    public String getShowTalvirenCategoryFromSteps(Step stepDepthOne, Step stepDepthTwo, Step stepDepthThree) {

        if (stepDepthTwo != null) {

            return extractShowTalvirenCategoryFromStep(stepDepthTwo);

        } else if (stepDepthOne != null) {

            return extractShowTalvirenCategoryFromStep(stepDepthOne);
        }

        return null;
    }

    @Override
    public String buildNextDisplayLabel(String title, String subtitle, boolean hasDepthOne, boolean hasDepthTwo, boolean hasDepthThree) {
        // When both outer steps exist, the inner item's subtitle stands alone; for example, title
        // "Morning" and subtitle "Episode 4" give "Episode 4", but with only step one present they
        // give "Morning".
        if (hasDepthOne && hasDepthTwo && !TextUtils.isEmpty(subtitle)) {
            return subtitle;
        }

        if (!TextUtils.isEmpty(title)) {
            return title;
        }

        if (!TextUtils.isEmpty(subtitle)) {
            return subtitle;
        }

        return null;
    }

    /**
     * Unlike the description lookup, emptiness is checked inside each step, so a diffusion with an
     * empty path falls back to the show path of the same step, but step one is still skipped once
     * step two exists.
     */
    private String getLinkPathFromSteps(Step stepDepthOne, Step stepDepthTwo) {
        if (stepDepthTwo != null) {

            if (stepDepthTwo.getDiffusion() != null && !TextUtils.isEmpty(stepDepthTwo.getDiffusion().getPath())) {

                return stepDepthTwo.getDiffusion().getPath();
            }

            if (stepDepthTwo.getShow() != null && !TextUtils.isEmpty(stepDepthTwo.getShow().getPath())) {

                return stepDepthTwo.getShow().getPath();
            }

            return null;
        }

        if (stepDepthOne != null) {

            if (stepDepthOne.getDiffusion() != null && !TextUtils.isEmpty(stepDepthOne.getDiffusion().getPath())) {

                return stepDepthOne.getDiffusion().getPath();
            }

            if (stepDepthOne.getShow() != null && !TextUtils.isEmpty(stepDepthOne.getShow().getPath())) {

                return stepDepthOne.getShow().getPath();
            }

            return null;
        }

        return null;
    }
}
