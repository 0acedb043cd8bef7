/*
 * Lists the related resources a request may ask to embed. Each constant carries the text sent as
 * an include parameter, and dotted values such as show.producers name a path through related
 * resources. getQueryList turns the chosen constants into the list that the include parameters of
 * the service interface take.
 */
package com.talviren.android.cruiserapi.ws.request;

import java.util.ArrayList;
import java.util.List;

public enum ReqInclude {
    TRACK("track"),
    TRACK_RELEASE("track.release"),
    DIFFUSION("diffusion"),

    DIFFUSIONS("diffusions"),
    DIFFUSIONS_PRODUCERS("diffusions.producers"),
    DIFFUSION_MANIFESTATION("diffusion.manifestations"),
    DIFFUSIONS_MANIFESTATION("diffusions.manifestations"),
    DIFFUSION_PRODUCERS("diffusion.producers"),
    DIFFUSIONS_SHOW("diffusions.show"),
    DIFFUSION_SHOW("diffusion.show"),


    STATION("station"),
    PARENT_STATION("parentStation"),
    CHILD_STATION("childStations"),
    PODCAST("podcast"),

    /**
     * A constant name's singular or plural form does not always match its text, as STEP sends
     * steps and MANIFESTATION sends manifestations. Only value is sent.
     */
    STEP("steps"),
    CHILDREN_STEP("children-steps"),
    CHILDREN_STEP_DIFFUSION("children-steps.diffusion"),
    CHILDREN_STEP_DIFFUSION_MANIFESTATION("children-steps.diffusion.manifestations"),
    CHILDREN_STEP_SHOW("children-steps.show"),
    CHILDREN_STEP_SHOW_PRODUCER("children-steps.show.producers"),
    CHILDREN_STEP_DIFFUSION_PRODUCER("children-steps.diffusion.producers"),
    STEP_CHILDREN_STEP("steps.children-steps"),
    STEP_CHILDREN_STEP_SHOW("steps.children-steps.show"),
    STEP_CHILDREN_STEP_SHOW_PRODUCER("steps.children-steps.show.producers"),
    STEP_CHILDREN_STEP_DIFFUSION_MANIFESTATION("steps.children-steps.diffusion.manifestations"),
    STEP_CHILDREN_STEP_DIFFUSION("steps.children-steps.diffusion"),
    PARENT_STEP("parent-step"),

    SHOW("show"),
    SHOWS("shows"),
    SHOWS_PRODUCERS("shows.producers"),
    SHOW_PRODUCER("show.producers"),

    SHOW_AUTHOR("show.authors"),
    SHOW_STAFF("show.staffs"),
    SHOW_TAG("show.tags"),
    SHOW_THEME("show.themes"),
    SHOW_PODCAST("show.podcast"),

    MANIFESTATION("manifestations"),
    PRODUCER("producers"),
    TAG("tags"),
    THEME("themes"),
    SUBTHEME("subthemes"),
    AUTHOR("authors"),
    STAFF("staffs"),

    HIGHLIGHT_ELEMENT("highlightElements"),
    HIGHLIGHT_ELEMENT_DIFFUSION("highlightElements.diffusion"),
    HIGHLIGHT_ELEMENT_DIFFUSION_SHOW("highlightElements.diffusion.show"),
    HIGHLIGHT_ELEMENT_DIFFUSION_SHOW_PRODUCER("highlightElements.diffusion.show.producers"),
    HIGHLIGHT_ELEMENT_DIFFUSION_PRODUCER("highlightElements.diffusion.producers"),
    HIGHLIGHT_ELEMENT_DIFFUSION_MANIFESTATION("highlightElements.diffusion.manifestations"),
    HIGHLIGHT_ELEMENT_ARTICLE("highlightElements.article");


    /**
     * Public and final; getQueryList reads it directly.
     */
    public final String value;

    ReqInclude(String value) {
        this.value = value;
    }

    /**
     * Returns null rather than an empty list when no options are given, so Retrofit leaves include
     * out entirely. For example, getQueryList(SHOW, SHOW_PRODUCER) gives [show, show.producers],
     * sent as include=show&include=show.producers. Order and duplicates are kept, and a null
     * element among the options throws NullPointerException.
     */
    public static List<String> getQueryList(ReqInclude... options) {
        if (options == null || options.length == 0) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (ReqInclude option : options) {
            list.add(option.value);
        }
        return list;
    }
}
