/*
 * Annotation kept only in source, so it never reaches compiled classes.
 */
package com.talviren.player.playback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PlaybackState {
}
