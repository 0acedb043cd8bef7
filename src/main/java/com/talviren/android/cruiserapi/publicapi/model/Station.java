/*
 * Read-only contract for a station where the slug, title, short title, logo, baseline,
 * description, long description and images each come in a plain and an En variant. It also links
 * to a parent station and to child stations, and carries categories, tags, contact, streams and
 * links.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import com.talviren.android.cruiserapi.model.Contact;
import com.talviren.android.cruiserapi.model.Geopoint;
import com.talviren.android.cruiserapi.model.Stream;

import java.util.List;

public interface Station {

    String getId();

    String getSlug();

    String getTitle();

    String getShortTitle();

    String getSlugEn();

    String getTitleEn();

    String getShortTitleEn();

    String getLogoUuid();

    String getLogoUuidEn();

    List<String> getBackgroundVisuals();

    String getParentStationId();

    /**
     * Child ids and resolved child Stations are separate lists, and nothing here keeps them in
     * step.
     */
    List<String> getChildStationIds();

    List<Station> getChildStations();

    List<String> getCategories();

    List<String> getTags();

    String getBaseline();

    String getBaselineEn();

    String getDescription();

    String getDescriptionEn();

    String getLongDescription();

    String getLongDescriptionEn();

    Extra getExtra();

    List<Image> getImages();

    List<Image> getImagesEn();

    List<ExternalLinks> getExternalLinks();

    Contact getContact();

    String getWebsiteUrl();

    /**
     * Streams and contact come from the cruiserapi.model package rather than this publicapi model.
     */
    List<Stream> getStreams();
}
