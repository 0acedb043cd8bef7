// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): builds the player of a VAST
// full-screen ad.
package video;

import android.content.Context;
import android.widget.VideoView;

public class VideoPlayerFactory {

    public VideoView create(Context context) {
        return new VideoView(context);
    }
}
