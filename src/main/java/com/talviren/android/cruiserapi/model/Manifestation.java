/*
 * Read-only media form of a Diffusion, with station, duration, url, format, type and preview.
 */
package com.talviren.android.cruiserapi.model;

public interface Manifestation {

    String getId();
    String getType();
    Diffusion getDiffusion();
    String getTitle();
    Station getStation();
    Integer getDuration();
    String getUrl();
    String getMediaFormat();
    String getMediaType();
    String getMediaPreview();
    /**
     * The flags are boxed Boolean and may be null, so unboxing needs a check.
     */
    Boolean getPrincipal();
    Boolean isStreamable();
    Boolean isDownloadable();
    Boolean isDeleted();
}
