/*
 * Declares the one method a component uses to inject the song fragment's members.
 */
package com.talviren.radio.talviren.android.screen.track;

/**
 * The injector Hilt's processor would generate for SongFragment: Hilt_SongFragment casts its
 * component to it. The build runs no Hilt processor, so nothing implements it.
 */
public interface SongFragmentInjector {
    void inject(SongFragment fragment);
}
