/*
 * Lists the relations a Cruiser request can name in its "include" parameter, each constant holding
 * the exact string that is sent. Dotted values chain relations, as in "diffusion.show.station".
 * getQueryList reads value and never the constant name, so renaming a constant leaves the strings
 * unchanged.
 */
package com.talviren.android.cruiserapi.publicapi.model.request

/**
 * Values of the "include" parameter in Cruiser request.
 */
@Suppress("MagicNumber")
public enum class ReqInclude(public val value: String) {

    // diffusion
    TRACK("track"),
    TRACK_RELEASE("track.release"),
    DIFFUSION("diffusion"),
    DIFFUSIONS("diffusions"),
    DIFFUSIONS_PRODUCERS("diffusions.producers"),

    /**
     * The constant names are singular, but the value is the plural "manifestations"; only the
     * value string reaches the request.
     */
    DIFFUSION_MANIFESTATION("diffusion.manifestations"),
    DIFFUSIONS_MANIFESTATION("diffusions.manifestations"),
    DIFFUSION_PRODUCERS("diffusion.producers"),
    DIFFUSIONS_SHOW("diffusions.show"),
    DIFFUSION_SHOW("diffusion.show"),
    DIFFUSION_SERIES("diffusion.series"),
    DIFFUSION_SHOW_STATION("diffusion.show.station"),

    // station
    STATION("station"),
    PARENT_STATION("parentStation"),
    /**
     * Spelling differs by group: stations use camelCase ("childStations") and steps use hyphens
     * ("children-steps"), so each value is written in the form its group already uses.
     */
    CHILD_STATION("childStations"),
    PODCAST("podcast"),

    // step
    STEP("steps"),
    CHILDREN_STEP("children-steps"),
    CHILDREN_STEP_DIFFUSION("children-steps.diffusion"),
    CHILDREN_STEP_DIFFUSION_MANIFESTATION("children-steps.diffusion.manifestations"),
    CHILDREN_STEP_SHOW("children-steps.show"),
    CHILDREN_STEP_SHOW_PRODUCER("children-steps.show.producers"),
    CHILDREN_STEP_DIFFUSION_PRODUCER("children-steps.diffusion.producers"),
    CHILDREN_STEP_DIFFUSION_SERIES("children-steps.diffusion.series"),

    /**
     * These entries chain onto STEP's "steps" value, one level above the CHILDREN_STEP entries.
     */
    STEP_CHILDREN_STEP("steps.children-steps"),
    STEP_CHILDREN_STEP_SHOW("steps.children-steps.show"),
    STEP_CHILDREN_STEP_SHOW_PRODUCER("steps.children-steps.show.producers"),
    STEP_CHILDREN_STEP_DIFFUSION_MANIFESTATION("steps.children-steps.diffusion.manifestations"),
    STEP_CHILDREN_STEP_DIFFUSION("steps.children-steps.diffusion"),

    PARENT_STEP("parent-step"),

    // show
    SERIES("series"),
    SHOW("show"),
    SHOWS("shows"),
    SHOWS_PRODUCERS("shows.producers"),
    SHOW_PRODUCER("show.producers"),
    SHOW_AUTHOR("show.authors"),
    SHOW_STAFF("show.staffs"),
    SHOW_TAG("show.tags"),
    SHOW_THEME("show.themes"),
    SHOW_PODCAST("show.podcast"),
    SHOW_STATION("show.station"),

    // manifestation
    MANIFESTATION("manifestations"),
    // artist
    PRODUCER("producers"),
    // taxonomy
    TAG("tags"),
    THEME("themes"),
    SUBTHEME("subthemes"),
    AUTHOR("authors"),
    STAFF("staffs"),
    GUESTS("guests"),
    // highlight element
    HIGHLIGHT_ELEMENT("highlightElements"),
    HIGHLIGHT_ELEMENT_DIFFUSION("highlightElements.diffusion"),
    HIGHLIGHT_ELEMENT_SHOW("highlightElements.show"),
    HIGHLIGHT_ELEMENT_STATION("highlightElements.station"),
    HIGHLIGHT_ELEMENT_DIFFUSION_SHOW("highlightElements.diffusion.show"),
    HIGHLIGHT_ELEMENT_DIFFUSION_SHOW_PRODUCER("highlightElements.diffusion.show.producers"),
    HIGHLIGHT_ELEMENT_DIFFUSION_PRODUCER("highlightElements.diffusion.producers"),
    HIGHLIGHT_ELEMENT_DIFFUSION_MANIFESTATION("highlightElements.diffusion.manifestations"),
    HIGHLIGHT_ELEMENT_DIFFUSION_STATION("highlightElements.diffusion.station"),
    HIGHLIGHT_ELEMENT_ARTICLE("highlightElements.article"),
    HIGHLIGHT_ELEMENT_TAXONOMY("highlightElements.taxonomy"),
    HIGHLIGHT_ELEMENT_HIGHLIGHT("highlightElements.highlight"),
    /**
     * This semicolon ends the list of entries; Kotlin requires it before the companion object can
     * follow.
     */
    ;

    /**
     * getQueryList keeps argument order and duplicates: getQueryList(SHOW, SHOW_PRODUCER) gives
     * ["show", "show.producers"], and a call with no arguments gives null instead of an empty
     * list.
     */
    public companion object {
        /**
         * Generate list of "includes" for Retrofit query.
         */
        public fun getQueryList(vararg includes: ReqInclude): List<String>? =
            if (includes.isEmpty()) null else includes.map { it.value }
    }
}
