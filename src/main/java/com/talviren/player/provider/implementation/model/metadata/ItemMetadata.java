/*
 * Metadata extra keys for an item's UUID, large art URI and media type, each carrying a
 * package-style prefix that keeps it apart from keys defined elsewhere.
 */
package com.talviren.player.provider.implementation.model.metadata;

public final class ItemMetadata {
    public static final ItemMetadata INSTANCE = new ItemMetadata();
    public final static String METADATA_KEY_ITEM_UUID = "com.talviren.player.data.item.METADATA_KEY_ITEM_UUID";
    public final static String METADATA_KEY_ART_LARGE_URI = "com.talviren.player.data.item.METADATA_KEY_ART_LARGE_URI";
    public final static String METADATA_KEY_MEDIA_TYPE = "com.talviren.player.data.item.METADATA_KEY_MEDIA_TYPE";

    private ItemMetadata() {
    }
}
