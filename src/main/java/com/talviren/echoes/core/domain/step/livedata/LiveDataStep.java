/*
 * Wraps cruiser ws steps so that a ws step tree can travel where publicapi Step objects are
 * expected. Wrapping is shallow: child steps and the station are wrapped again on each getter
 * call, not built up front. unwrap gives back the wrapped ws step, and station fields with no ws
 * counterpart of the same type read as null.
 */
package com.talviren.echoes.core.domain.step.livedata;

import com.talviren.android.cruiserapi.model.Contact;
import com.talviren.android.cruiserapi.model.Stream;
import com.talviren.android.cruiserapi.publicapi.model.Diffusion;
import com.talviren.android.cruiserapi.publicapi.model.ExternalLinks;
import com.talviren.android.cruiserapi.publicapi.model.Extra;
import com.talviren.android.cruiserapi.publicapi.model.Image;
import com.talviren.android.cruiserapi.publicapi.model.Show;
import com.talviren.android.cruiserapi.publicapi.model.Station;
import com.talviren.android.cruiserapi.publicapi.model.Step;
import com.talviren.android.cruiserapi.publicapi.model.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a step of the cruiser ws (model.Step, what the echoes datastores return) through the
 * live data timeline, which keeps publicapi steps. The timeline reads only the id, times, depth
 * and station id; the domain gets the original step back with {@link #unwrap(Step)}, so the
 * diffusion, show and track are read from it and are not given here.
 */
public final class LiveDataStep implements Step {

    /**
     * The wrapped ws step; every getter reads from this reference, so later changes to it show
     * through the wrapper.
     */
    private final com.talviren.android.cruiserapi.model.Step source;

    /**
     * Private, so instances come only from wrap, which is what lets unwrap recognise them.
     */
    private LiveDataStep(com.talviren.android.cruiserapi.model.Step source) {
        this.source = source;
    }

    /**
     * A null list gives null, and a null element stays null at its index, so sizes and positions
     * match the input; [a, null] becomes [wrapper of a, null]. Only the top level is wrapped here;
     * children are wrapped when getChildrenSteps is called.
     */
    public static List<Step> wrap(List<? extends com.talviren.android.cruiserapi.model.Step> steps) {
        if (steps == null) {
            return null;
        }
        List<Step> wrapped = new ArrayList<>(steps.size());
        for (com.talviren.android.cruiserapi.model.Step step : steps) {
            wrapped.add(step == null ? null : new LiveDataStep(step));
        }
        return wrapped;
    }

    /**
     * Returns null both for a null step and for a step not made by wrap, so callers cannot tell
     * those two cases apart.
     */
    public static com.talviren.android.cruiserapi.model.Step unwrap(Step step) {
        return step instanceof LiveDataStep ? ((LiveDataStep) step).source : null;
    }

    @Override public String getId() { return source.getId(); }
    @Override public String getTitle() { return source.getTitle(); }
    @Override public Long getStartTime() { return source.getStartTime(); }
    @Override public Long getEndTime() { return source.getEndTime(); }
    /**
     * Builds a new StationView on each call, so two calls give different objects over the same ws
     * station; a null ws station gives null.
     */
    @Override public Station getStation() { return source.getStation() == null ? null : new StationView(source.getStation()); }
    @Override public Diffusion getDiffusion() { return null; }
    @Override public Show getShow() { return null; }
    @Override public Track getTrack() { return null; }
    /**
     * Wraps the ws children again on each call, under the same null rules as wrap, so a deep tree
     * is wrapped only as far as it is read.
     */
    @Override public List<Step> getChildrenSteps() { return wrap(source.getChildrenSteps()); }
    @Override public String getEmbedType() { return source.getEmbedType(); }
    @Override public Integer getDepth() { return source.getDepth(); }

    /**
     * The ws station seen as a publicapi station: fields of the same type are passed on, the
     * others (publicapi images, extra, links, logos, child stations) are null.
     */
    private static final class StationView implements Station {
        /**
         * The ws station; fields of the same type are returned from it without conversion.
         */
        private final com.talviren.android.cruiserapi.model.Station s;

        StationView(com.talviren.android.cruiserapi.model.Station s) {
            this.s = s;
        }

        @Override public String getId() { return s.getId(); }
        @Override public String getSlug() { return s.getSlug(); }
        @Override public String getTitle() { return s.getTitle(); }
        @Override public String getShortTitle() { return s.getShortTitle(); }
        @Override public String getSlugEn() { return s.getSlugEn(); }
        @Override public String getTitleEn() { return s.getTitleEn(); }
        @Override public String getShortTitleEn() { return s.getShortTitleEn(); }
        /**
         * Both logo ids read as null whatever the ws station holds.
         */
        @Override public String getLogoUuid() { return null; }
        @Override public String getLogoUuidEn() { return null; }
        @Override public List<String> getBackgroundVisuals() { return s.getBackgroundVisuals(); }
        @Override public String getParentStationId() { return s.getParentStationId(); }
        @Override public List<String> getChildStationIds() { return s.getChildStationIds(); }
        @Override public List<Station> getChildStations() { return null; }
        @Override public List<String> getCategories() { return s.getCategories(); }
        @Override public List<String> getTags() { return s.getTags(); }
        @Override public String getBaseline() { return s.getBaseline(); }
        @Override public String getBaselineEn() { return s.getBaselineEn(); }
        @Override public String getDescription() { return s.getDescription(); }
        @Override public String getDescriptionEn() { return s.getDescriptionEn(); }
        @Override public String getLongDescription() { return s.getLongDescription(); }
        @Override public String getLongDescriptionEn() { return s.getLongDescriptionEn(); }
        @Override public Extra getExtra() { return null; }
        @Override public List<Image> getImages() { return null; }
        @Override public List<Image> getImagesEn() { return null; }
        @Override public List<ExternalLinks> getExternalLinks() { return null; }
        /**
         * Contact and the streams are ws model types, the same types the publicapi Station
         * declares, so they are handed over without conversion.
         */
        @Override public Contact getContact() { return s.getContact(); }
        @Override public String getWebsiteUrl() { return s.getWebsiteUrl(); }
        @Override public List<Stream> getStreams() { return s.getStreams(); }
    }
}
