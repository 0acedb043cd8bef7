// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): the image loader of an image
// full-screen ad; no ad server answers here, so it has no image to load.
package display;

import android.content.Context;

public class ImageAdLoader {

    public ImageAdLoader(Context context) {
    }
}
