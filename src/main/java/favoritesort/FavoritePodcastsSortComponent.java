/*
 * Declares a single members-injection method for FavoritePodcastsSortFragment, which is the shape
 * a component must take for that fragment to be injected.
 */
package favoritesort;

import com.talviren.radio.talviren.android.screen.favoritepodcastssort.FavoritePodcastsSortFragment;

/**
 * The injector Hilt's processor generates for {@link FavoritePodcastsSortFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface FavoritePodcastsSortComponent {
  void inject(FavoritePodcastsSortFragment fragment);
}
