/*
 * Exposes the three text views and the play wrapper frame of a show_search_diffusion tree through
 * final fields filled by bind. The inflate methods only create the tree and forward its root to
 * bind, so the presence checks run the same way whichever entry point is used.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.show_search_diffusion, written by hand: the root view and one field per view with an id
 * that the code reads.
 */
public final class ShowSearchDiffusionBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind's cast requires it to be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView showSearchDiffusionTitleTextview;
  public final TextView showSearchDiffusionDateTextview;
  public final TextView showSearchDiffusionDurationTextview;
  /**
   * Typed as FrameLayout, so child views can be added to or removed from it through this field
   * without a cast.
   */
  public final FrameLayout showSearchDiffusionPlayWrapper;

  private ShowSearchDiffusionBinding(LinearLayout rootView, TextView showSearchDiffusionTitleTextview, TextView showSearchDiffusionDateTextview, TextView showSearchDiffusionDurationTextview, FrameLayout showSearchDiffusionPlayWrapper) {
    this.rootView = rootView;
    this.showSearchDiffusionTitleTextview = showSearchDiffusionTitleTextview;
    this.showSearchDiffusionDateTextview = showSearchDiffusionDateTextview;
    this.showSearchDiffusionDurationTextview = showSearchDiffusionDurationTextview;
    this.showSearchDiffusionPlayWrapper = showSearchDiffusionPlayWrapper;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the XML root's layout params are not
   * applied.
   */
  public static ShowSearchDiffusionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShowSearchDiffusionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so LayoutInflater returns this layout's root rather than parent;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.show_search_diffusion, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves title, date, duration and play wrapper in that order, stopping at the first missing
   * one and naming its resource in the NullPointerException message.
   */
  public static ShowSearchDiffusionBinding bind(View rootView) {
    TextView showSearchDiffusionTitleTextview = rootView.findViewById(R.id.show_search_diffusion_title_textview);
    if (showSearchDiffusionTitleTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_search_diffusion_title_textview));
    }
    TextView showSearchDiffusionDateTextview = rootView.findViewById(R.id.show_search_diffusion_date_textview);
    if (showSearchDiffusionDateTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_search_diffusion_date_textview));
    }
    TextView showSearchDiffusionDurationTextview = rootView.findViewById(R.id.show_search_diffusion_duration_textview);
    if (showSearchDiffusionDurationTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_search_diffusion_duration_textview));
    }
    FrameLayout showSearchDiffusionPlayWrapper = rootView.findViewById(R.id.show_search_diffusion_play_wrapper);
    if (showSearchDiffusionPlayWrapper == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_search_diffusion_play_wrapper));
    }
    // The root cast is the last step, so a wrong root type is reported as ClassCastException only
    // when all four ids were found.
    return new ShowSearchDiffusionBinding((LinearLayout) rootView, showSearchDiffusionTitleTextview, showSearchDiffusionDateTextview, showSearchDiffusionDurationTextview, showSearchDiffusionPlayWrapper);
  }
}
