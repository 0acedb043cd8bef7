/*
 * Read-only contract for a media manifestation of a Diffusion, giving its url, format, duration,
 * date and flags.
 */
package com.talviren.android.cruiserapi.publicapi.model;

public interface Manifestation {

    String getUrl();

    String getType();

    String getId();

    Station getStation();

    String getTitle();

    Long getDate();

    Diffusion getDiffusion();

    Integer getDuration();

    String getMediaType();

    String getMediaFormat();

    String getMagnetothequeId();

    /**
     * The flags are boxed Boolean, so a null result throws when it is unboxed in a condition;
     * compare with Boolean.TRUE instead.
     */
    Boolean isDeleted();

    Boolean getPrincipal();

    Boolean isDownloadable();

    Boolean isStreamable();

    Boolean isMainPodcast();

    String getMediaPreview();

    String getTargetspotConceptId();
}
