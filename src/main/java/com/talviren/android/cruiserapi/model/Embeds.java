/*
 * Groups embedded media by kind in string-keyed maps: one for audio, one for images, and a
 * two-level map of EmbedOther.
 */
package com.talviren.android.cruiserapi.model;

import com.talviren.android.cruiserapi.publicapi.model.EmbedOther;

import java.util.Map;

public class Embeds {

    private Map<String, EmbedAudio> audio;
    private Map<String, EmbedImage> image;
    /**
     * An outer key and then an inner key lead to an EmbedOther.
     */
    private Map<String, Map<String, EmbedOther>> embed;

    public Map<String, EmbedImage> getImages() {
        return image;
    }

    public Map<String, EmbedAudio> getAudios() {
        return audio;
    }

    public Map<String, Map<String, EmbedOther>> getOthers() {
        return embed;
    }
}
