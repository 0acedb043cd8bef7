// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): shows a VAST full-screen ad in a
// video player.
package video;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.zalnelia.improvedigital.sdk.fullscreenad.FullScreenAdPresenter;

import java.util.concurrent.Executor;

import data.AdData;
import events.AdEventChannel;
import logging.Logger2;

public class VideoAdPresenter extends FullScreenAdPresenter {

    private final Context context;
    private final VideoPlayerFactory playerFactory;

    public VideoAdPresenter(Activity activity, AdEventChannel eventChannel, Executor taskExecutor, Context context,
            AdData adData, VideoPlayerFactory playerFactory, Handler handler, Logger2 logger) {
        super(activity, eventChannel, adData);
        this.context = context;
        this.playerFactory = playerFactory;
    }

    @Override
    public View createView() {
        return playerFactory.create(context);
    }
}
