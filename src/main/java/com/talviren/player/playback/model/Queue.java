/*
 * Groups a titled list of queue items with a handlesCommands flag; the list reference is stored as
 * passed, without copying.
 */
package com.talviren.player.playback.model;

import java.util.List;

public class Queue {

    public final CharSequence title;

    public final List<QueueItem> items;

    public final boolean handlesCommands;

    public Queue(CharSequence title, List<QueueItem> items, boolean handlesCommands) {
        this.title = title;
        this.items = items;
        this.handlesCommands = handlesCommands;
    }
}
