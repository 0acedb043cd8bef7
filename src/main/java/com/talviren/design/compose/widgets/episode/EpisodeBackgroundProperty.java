/*
 * Episode background choice: NONE or PLAYING, the only two values.
 */
package com.talviren.design.compose.widgets.episode;

public enum EpisodeBackgroundProperty {
    NONE, PLAYING
}
