package com.talviren.player.playback;

public final class AnnotationsKt {

    /**
     * Gives the ConstantsKt name for an exact media type value. Any other value yields "UNKNOWN",
     * including unlisted bit combinations; 0 gives "TYPE_UNKNOWN".
     */
    public static final String asMediaTypeLabel(int mediaType) {
        String label;
        switch(mediaType) {
            case 0:
                label = "TYPE_UNKNOWN";
                break;
            case 16:
                label = "TYPE_LIVE";
                break;
            case 17:
                label = "TYPE_LIVE_TIME_SHIFT";
                break;
            case 256:
                label = "TYPE_AOD";
                break;
            case 257:
                label = "TYPE_AOD_TIME_SHIFT";
                break;
            case 258:
                label = "TYPE_AOD_OFFLINE";
                break;
            default:
                label = "UNKNOWN";
        }

        return label;
    }
}
