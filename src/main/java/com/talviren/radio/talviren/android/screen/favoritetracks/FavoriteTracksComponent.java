/*
 * Declares the single entry point that fills the injected fields of a FavoriteTracksFragment.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks;

/**
 * The injector Hilt's processor would generate for FavoriteTracksFragment: its Hilt base casts the
 * component to it. The build runs no Hilt processor, so nothing implements it.
 */
public interface FavoriteTracksComponent {
    void inject(FavoriteTracksFragment fragment);
}
