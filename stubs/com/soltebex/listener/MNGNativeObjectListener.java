// Stand-in for the ad SDK's native-object listener (not in the tree): the adapter that loaded a
// native object binds the app's views to its network's ad.
package com.soltebex.listener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soltebex.views.MAdvertiseNativeContainer;

public interface MNGNativeObjectListener {
    void registerViewForInteraction(MAdvertiseNativeContainer adContainer, ViewGroup mediaView, ImageView mainImageView, View adInfoBtn);
}
