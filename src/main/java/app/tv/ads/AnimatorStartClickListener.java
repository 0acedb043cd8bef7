/*
 * Same behavior as AnimatorStartClickHandler: each click starts the AnimatorSet passed to the
 * constructor, regardless of which view was clicked.
 */
package app.tv.ads;

import android.animation.AnimatorSet;
import android.view.View;

import com.google.android.tv.ads.controls.SideDrawerFragment;

public final class AnimatorStartClickListener implements View.OnClickListener {
    public final AnimatorSet animator;
    public AnimatorStartClickListener(AnimatorSet animatorSet) {
        this.animator = animatorSet;
    }
    public final void onClick(View view) {
        AnimatorSet animatorSet = this.animator;
        int i = SideDrawerFragment.H;
        animatorSet.start();
    }
}
