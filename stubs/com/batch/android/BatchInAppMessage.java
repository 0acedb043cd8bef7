// Stand-in for Batch's in-app campaign message (batch-sdk, not served): a format and its content.
package com.batch.android;

public class BatchInAppMessage extends BatchMessage {

    // Marker for the per-format content classes.
    public interface Content {
    }

    private final Format format;
    private final Content content;

    public BatchInAppMessage(Format format, Content content) {
        this.format = format;
        this.content = content;
    }

    @Override
    public Format getFormat() {
        return format;
    }

    public Content getContent() {
        return content;
    }
}
