// Stand-in for part of the improvedigital ad sub-SDK (not in the tree): shows an image full-screen ad.
package com.zalnelia.improvedigital.sdk.fullscreenad;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.Executor;

import data.AdData;
import display.ImageAdLoader;
import events.AdEventChannel;
import logging.Logger2;

public class ImageAdPresenter extends FullScreenAdPresenter {

    public ImageAdPresenter(Activity activity, AdEventChannel eventChannel, Executor taskExecutor, Logger2 logger,
            AdData adData, ImageAdLoader imageLoader) {
        super(activity, eventChannel, adData);
    }

    @Override
    public View createView() {
        return new ImageView(activity);
    }
}
