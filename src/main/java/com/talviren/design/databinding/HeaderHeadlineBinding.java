/*
 * Binds the header_headline layout, whose root must be a ConstraintLayout, to nine views found by
 * id plus the root itself under a typed field. HeaderBinding uses bind with the view carrying the
 * headline id; inflate creates the tree detached, adds it to the parent only on request, and then
 * binds it. Lookups run in the order of the constructor arguments, and the first missing id aborts
 * binding with a NullPointerException naming it.
 */
package com.talviren.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.R;
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleButton;

/**
 * View binding for R.layout.header_headline, written by hand: the root view and one
 * field per view with an id.
 */
public final class HeaderHeadlineBinding implements ViewBinding {
  private final View rootView;

  /**
   * The same object as rootView, typed as ConstraintLayout; bind casts the root, so a root of
   * another class fails there with ClassCastException.
   */
  public final ConstraintLayout headerHeadlineRootConstraintLayout;
  public final ImageView headerHeadlineConceptBackground;
  public final FrameLayout conceptImageContainer;
  public final ImageView conceptImage;
  public final TextView headlineTitle;
  public final TextView headerHeadlineConceptDescriptionTextview;
  public final Button headerHeadlineConceptActionButton;
  public final TextView headerHeadlineExpressionDurationTextview;
  public final TextView headerHeadlineLiveStamp;
  /**
   * The layout must declare this id on a DynamicProgressCircleButton or a subclass, since the
   * field is typed to it.
   */
  public final DynamicProgressCircleButton headerHeadlinePlayPauseButton;

  private HeaderHeadlineBinding(View rootView, ConstraintLayout headerHeadlineRootConstraintLayout, ImageView headerHeadlineConceptBackground, FrameLayout conceptImageContainer, ImageView conceptImage, TextView headlineTitle, TextView headerHeadlineConceptDescriptionTextview, Button headerHeadlineConceptActionButton, TextView headerHeadlineExpressionDurationTextview, TextView headerHeadlineLiveStamp, DynamicProgressCircleButton headerHeadlinePlayPauseButton) {
    this.rootView = rootView;
    this.headerHeadlineRootConstraintLayout = headerHeadlineRootConstraintLayout;
    this.headerHeadlineConceptBackground = headerHeadlineConceptBackground;
    this.conceptImageContainer = conceptImageContainer;
    this.conceptImage = conceptImage;
    this.headlineTitle = headlineTitle;
    this.headerHeadlineConceptDescriptionTextview = headerHeadlineConceptDescriptionTextview;
    this.headerHeadlineConceptActionButton = headerHeadlineConceptActionButton;
    this.headerHeadlineExpressionDurationTextview = headerHeadlineExpressionDurationTextview;
    this.headerHeadlineLiveStamp = headerHeadlineLiveStamp;
    this.headerHeadlinePlayPauseButton = headerHeadlinePlayPauseButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HeaderHeadlineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching gives the root the parent's layout params;
   * attaching then uses addView, which needs a non-null parent when attachToParent is true.
   */
  public static HeaderHeadlineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderHeadlineBinding bind(View rootView) {
    // Arguments evaluate left to right, so the root cast happens first and lookups follow field
    // order; one missing view stops the rest.
    return new HeaderHeadlineBinding(rootView,
        (ConstraintLayout) rootView,
        required(rootView, R.id.header_headline_concept_background),
        required(rootView, R.id.concept_image_container),
        required(rootView, R.id.concept_image),
        required(rootView, R.id.headline_title),
        required(rootView, R.id.header_headline_concept_description_textview),
        required(rootView, R.id.header_headline_concept_action_button),
        required(rootView, R.id.header_headline_expression_duration_textview),
        required(rootView, R.id.header_headline_live_stamp),
        required(rootView, R.id.header_headline_play_pause_button));
  }

  /**
   * findViewById searches rootView and all its descendants and returns the first match, so a
   * repeated id resolves to whichever view the search reaches first.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
