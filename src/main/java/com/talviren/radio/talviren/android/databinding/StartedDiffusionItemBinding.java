/*
 * Exposes nine views of a started_diffusion_item tree, among them a foreground ConstraintLayout, a
 * ProgressBar, a play wrapper frame and an ImageView under started_diffusion_progress_button.
 * Unlike the LinearLayout-rooted bindings beside it, its root is a FrameLayout, and getRoot
 * returns that narrower type. inflate builds the tree unattached and passes it to bind. bind looks
 * up each id in order, throws a NullPointerException naming the first absent one, and casts the
 * root only after that.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.started_diffusion_item, written by hand: the root view and one field per view with an id
 * that the code reads.
 */
public final class StartedDiffusionItemBinding implements ViewBinding {
  /**
   * Root of the tree; because it is declared as FrameLayout, bind rejects any other root type with
   * ClassCastException.
   */
  private final FrameLayout rootView;
  /**
   * The first id bind looks up, so its absence is reported before any other missing view.
   */
  public final ConstraintLayout startedDiffusionForegroundLayout;
  public final ImageView startedDiffusionShowImageview;
  public final TextView startedDiffusionTitleTextview;
  public final TextView startedDiffusionShowTitleTextview;
  public final TextView startedDiffusionDateTextview;
  public final TextView startedDiffusionInfoTextview;
  /**
   * Typed as android.widget.ProgressBar; bind does not touch its range or value, which stay as the
   * layout defines them.
   */
  public final ProgressBar startedDiffusionProgressView;
  public final FrameLayout startedDiffusionPlayWrapper;
  /**
   * Declared as ImageView even though its id says button; any view under
   * started_diffusion_progress_button must be an ImageView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  public final ImageView startedDiffusionProgressButton;

  private StartedDiffusionItemBinding(FrameLayout rootView, ConstraintLayout startedDiffusionForegroundLayout, ImageView startedDiffusionShowImageview, TextView startedDiffusionTitleTextview, TextView startedDiffusionShowTitleTextview, TextView startedDiffusionDateTextview, TextView startedDiffusionInfoTextview, ProgressBar startedDiffusionProgressView, FrameLayout startedDiffusionPlayWrapper, ImageView startedDiffusionProgressButton) {
    this.rootView = rootView;
    this.startedDiffusionForegroundLayout = startedDiffusionForegroundLayout;
    this.startedDiffusionShowImageview = startedDiffusionShowImageview;
    this.startedDiffusionTitleTextview = startedDiffusionTitleTextview;
    this.startedDiffusionShowTitleTextview = startedDiffusionShowTitleTextview;
    this.startedDiffusionDateTextview = startedDiffusionDateTextview;
    this.startedDiffusionInfoTextview = startedDiffusionInfoTextview;
    this.startedDiffusionProgressView = startedDiffusionProgressView;
    this.startedDiffusionPlayWrapper = startedDiffusionPlayWrapper;
    this.startedDiffusionProgressButton = startedDiffusionProgressButton;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower FrameLayout return type, so callers get
   * FrameLayout methods without casting.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and no attachment, so the root's XML layout params are not
   * applied.
   */
  public static StartedDiffusionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StartedDiffusionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot false makes LayoutInflater return
    // the FrameLayout root itself, which bind requires for its cast.
    View root = inflater.inflate(R.layout.started_diffusion_item, parent, false);
    // With attachToParent true, the root is added as the last child of parent, and parent must not
    // be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from either inflate method or one built elsewhere; it only reads the tree and
   * never changes it.
   */
  public static StartedDiffusionItemBinding bind(View rootView) {
    // findViewById searches rootView and its descendants and returns the first view in the tree
    // that carries the id.
    ConstraintLayout startedDiffusionForegroundLayout = rootView.findViewById(R.id.started_diffusion_foreground_layout);
    if (startedDiffusionForegroundLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusion_foreground_layout));
    }
    ImageView startedDiffusionShowImageview = rootView.findViewById(R.id.started_diffusion_show_imageview);
    if (startedDiffusionShowImageview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusion_show_imageview));
    }
    TextView startedDiffusionTitleTextview = rootView.findViewById(R.id.started_diffusion_title_textview);
    if (startedDiffusionTitleTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusion_title_textview));
    }
    TextView startedDiffusionShowTitleTextview = rootView.findViewById(R.id.started_diffusion_show_title_textview);
    if (startedDiffusionShowTitleTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusion_show_title_textview));
    }
    TextView startedDiffusionDateTextview = rootView.findViewById(R.id.started_diffusion_date_textview);
    if (startedDiffusionDateTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusion_date_textview));
    }
    TextView startedDiffusionInfoTextview = rootView.findViewById(R.id.started_diffusion_info_textview);
    if (startedDiffusionInfoTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusion_info_textview));
    }
    // Example: with started_diffusion_progress_view and started_diffusion_play_wrapper both
    // absent, only the progress view is named, since the method throws before the play wrapper
    // lookup.
    ProgressBar startedDiffusionProgressView = rootView.findViewById(R.id.started_diffusion_progress_view);
    if (startedDiffusionProgressView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusion_progress_view));
    }
    FrameLayout startedDiffusionPlayWrapper = rootView.findViewById(R.id.started_diffusion_play_wrapper);
    if (startedDiffusionPlayWrapper == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusion_play_wrapper));
    }
    // Last lookup; reaching the constructor below means all nine views were found.
    ImageView startedDiffusionProgressButton = rootView.findViewById(R.id.started_diffusion_progress_button);
    if (startedDiffusionProgressButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusion_progress_button));
    }
    // The FrameLayout cast comes after every lookup, so a root of another type passes the id
    // checks and fails only here.
    return new StartedDiffusionItemBinding((FrameLayout) rootView, startedDiffusionForegroundLayout, startedDiffusionShowImageview, startedDiffusionTitleTextview, startedDiffusionShowTitleTextview, startedDiffusionDateTextview, startedDiffusionInfoTextview, startedDiffusionProgressView, startedDiffusionPlayWrapper, startedDiffusionProgressButton);
  }
}
