/*
 * Finds the manifestation of a diffusion that can be streamed or downloaded. It scans a list in
 * order and returns the first entry that meets a fixed set of criteria held in the constant
 * fields. The streaming check getAodManifestation also backs hasAodManifestationAvailable and
 * isAodAvailable. The download check uses a parallel set of criteria that tests downloadable where
 * the streaming check tests principal and streamable. The class also collects author names and
 * classifies player state codes, and keeps no state between calls.
 */
package com.talviren.android.cruiserapi.ws.utils;

import com.talviren.android.cruiserapi.model.Diffusion;
import com.talviren.android.cruiserapi.model.Manifestation;

import java.util.ArrayList;
import java.util.List;

public abstract class DiffusionUtils {

    // AOD criteria
    private static final String MANIFESTATION_FILTER_TYPE = "complet";
    private static final String MANIFESTATION_FILTER_MEDIA_TYPE = "mp3";
    /**
     * The Boolean constants sit on the left of equals, so a null flag on a manifestation fails the
     * check instead of throwing.
     */
    private static final Boolean MANIFESTATION_FILTER_PRINCIPAL = true;
    private static final Boolean MANIFESTATION_FILTER_IS_DELETED = false;
    private static final Boolean MANIFESTATION_FILTER_IS_STREAMABLE = true;

    // Download criteria
    private static final String DOWNLOAD_MANIFESTATION_FILTER_TYPE = "complet";
    private static final String DOWNLOAD_MANIFESTATION_FILTER_MEDIA_TYPE = "mp3";
    private static final Boolean DOWNLOAD_MANIFESTATION_FILTER_IS_DELETED = false;
    private static final Boolean DOWNLOAD_MANIFESTATION_FILTER_IS_DOWNLOADABLE = true;

    // Get the first valid AOD manifestation from the passed list
    public static Manifestation getAodManifestation(List<Manifestation> manifestations) {
        // A null or empty list gives null, the same result as no match, so callers must null-check
        // the result.
        if (manifestations == null || manifestations.isEmpty()) {
            return null;
        }

        // List order decides the winner: the first entry that passes is returned, even when later
        // entries also pass.
        for (Manifestation manifestation : manifestations) {
            // Every condition must hold. The duration null check comes before the comparison, so a
            // null Integer is never unboxed. A manifestation with duration 0 is rejected even when
            // all its other fields match.
            if (!TextUtils.isEmpty(manifestation.getUrl())
                    && MANIFESTATION_FILTER_PRINCIPAL.equals(manifestation.getPrincipal())
                    && MANIFESTATION_FILTER_TYPE.equals(manifestation.getType())
                    && MANIFESTATION_FILTER_MEDIA_TYPE.equals(manifestation.getMediaType())
                    && MANIFESTATION_FILTER_IS_DELETED.equals(manifestation.isDeleted())
                    && MANIFESTATION_FILTER_IS_STREAMABLE.equals(manifestation.isStreamable())
                    && manifestation.getDuration() != null && manifestation.getDuration() > 0) {
                return manifestation;
            }
        }
        return null;
    }

    // Get the first valid downloadable manifestation from the passed list
    public static Manifestation getDownloadableManifestation(List<Manifestation> manifestations) {
        if (manifestations == null || manifestations.isEmpty()) {
            return null;
        }

        for (Manifestation manifestation : manifestations) {
            // Unlike the streaming check, principal is not tested and downloadable replaces
            // streamable. A non-principal mp3 entry can therefore be returned here but never by
            // getAodManifestation.
            if (!TextUtils.isEmpty(manifestation.getUrl())
                    && DOWNLOAD_MANIFESTATION_FILTER_TYPE.equals(manifestation.getType())
                    && DOWNLOAD_MANIFESTATION_FILTER_MEDIA_TYPE.equals(manifestation.getMediaType())
                    && DOWNLOAD_MANIFESTATION_FILTER_IS_DELETED.equals(manifestation.isDeleted())
                    && DOWNLOAD_MANIFESTATION_FILTER_IS_DOWNLOADABLE.equals(manifestation.isDownloadable())
                    && manifestation.getDuration() != null && manifestation.getDuration() > 0) {
                return manifestation;
            }
        }
        return null;
    }

    public static boolean isAodAvailable(Diffusion diffusion) {
        // A null diffusion gives false, and so does a null manifestation list, through the null
        // return of getAodManifestation.
        return diffusion != null && hasAodManifestationAvailable(diffusion.getManifestations());
    }

    public static boolean hasAodManifestationAvailable(List<Manifestation> manifestations) {
        return getAodManifestation(manifestations) != null;
    }

    public static List<String> getDiffusionAuthors(Diffusion diffusion) {
        // Returns a new empty list rather than null, so callers can iterate the result without a
        // check.
        if (diffusion == null || diffusion.getAuthors() == null) {
            return new ArrayList<>();
        }
        final List<String> authorsNames = new ArrayList<>();
        // Names are added in the same order as the authors list.
        for (int j = 0; j < diffusion.getAuthors().size(); j++) {
            authorsNames.add(diffusion.getAuthors().get(j).getName());
        }
        return authorsNames;
    }

    // Playback states: 6 = buffering, 8 = connecting, 3 = playing
    public static boolean isDiffusionPlaying(int playerState) {
        // Every other state value gives false.
        return playerState == 6 || playerState == 8 ||
                playerState == 3;
    }
}
