/*
 * Groups an item's embeds in maps keyed by string: audios, images, and others nested two levels
 * deep.
 */
package com.talviren.android.cruiserapi.publicapi.model;

import java.util.Map;

public class Embeds {

    /**
     * The JSON keys follow the field names audio, image and embed, not the getter names, so
     * renaming a field changes the key that is read.
     */
    private Map<String, EmbedAudio> audio;
    private Map<String, EmbedImage> image;
    private Map<String, Map<String, EmbedOther>> embed;

    public Map<String, EmbedAudio> getAudios() {
        return audio;
    }

    public Map<String, EmbedImage> getImages() {
        return image;
    }

    public Map<String, Map<String, EmbedOther>> getOthers() {
        return embed;
    }
}
