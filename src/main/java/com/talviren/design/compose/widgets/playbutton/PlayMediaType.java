/*
 * Play button media kind: either LIVE or PODCAST, nothing else.
 */
package com.talviren.design.compose.widgets.playbutton;

public enum PlayMediaType {
    LIVE, PODCAST
}
