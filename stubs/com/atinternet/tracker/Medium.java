// Stand-in for the AT Internet analytics SDK (com.atinternet.tracker, not served): a video/ad of a
// player; its sends are recorded as hits.
package com.atinternet.tracker;

import java.util.Map;

public class Medium extends RichMedia {

    private final String mediaType;
    private String linkedContent;

    Medium(Tracker tracker, int playerId, String mediaLabel, String chapter1, String chapter2, String chapter3,
           String mediaType, int duration) {
        super(tracker, playerId, "video", mediaLabel, chapter1, chapter2, chapter3, duration);
        this.mediaType = mediaType;
    }

    public String getMediaLabel() {
        return label;
    }

    public Medium setLinkedContent(String linkedContent) {
        this.linkedContent = linkedContent;
        return this;
    }

    public void sendPlayWithoutRefresh() {
        send("play", 0);
    }

    @Override
    void putValues(Map<String, Object> values) {
        values.put("mediaType", mediaType);
        values.put("linkedContent", linkedContent);
    }
}
