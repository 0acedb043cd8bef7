/*
 * Declares a single injection method for RecommendationsTransparencyDialogFragment; a caller needs
 * an instance of this interface to inject the fragment.
 */
package transparencyinjection;

import com.talviren.radio.talviren.android.screen.recommendationsTransparency.RecommendationsTransparencyDialogFragment;

/**
 * The injector Hilt's processor generates for {@link RecommendationsTransparencyDialogFragment}; its Hilt_ base casts the component to it.
 * The build runs no Hilt processor, so nothing implements it.
 */
public interface RecommendationsTransparencyComponent {
  void inject(RecommendationsTransparencyDialogFragment fragment);
}
