/*
 * Gives typed access to the twelve id-bearing views of the item_download_podcast layout. Either
 * inflate overload inflates the layout and forwards the root to bind. bind resolves each id under
 * that root, throws NullPointerException naming the first id it cannot find, and only then builds
 * the binding through the private constructor. Every field is final and non-null once construction
 * succeeds, so callers can read them without checks. The object keeps strong references to the
 * whole tree for as long as a caller holds it.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleButton;
import com.talviren.design.download.DownloadStatusTextView;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.item_download_podcast, written by hand: the root view and one field per view with an id
 * that the code reads.
 */
public final class ItemDownloadPodcastBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to FrameLayout. A layout whose top element is another
   * class makes bind throw ClassCastException.
   */
  private final FrameLayout rootView;

  public final LinearLayout downloadPodcastForegroundLayout;
  public final CheckBox downloadPodcastCheckbox;
  public final ImageView downloadPodcastImageview;
  /**
   * Declared as plain View, so any view class under this id is accepted; bind checks only that the
   * id is present.
   */
  public final View downloadPodcastDownloadingOverlay;
  public final TextView downloadPodcastTitleTextview;
  public final TextView downloadPodcastShowTitleTextview;
  public final TextView downloadPodcastDateTextview;
  public final TextView downloadPodcastDurationTextview;
  public final TextView downloadPodcastFileSizeTextview;
  /**
   * bind requires the view under this id to be a DownloadStatusTextView or a subclass, because the
   * generic findViewById result is cast at the assignment.
   */
  public final DownloadStatusTextView downloadPodcastStatusTextview;
  /**
   * Looked up separately from downloadPodcastProgressButton, so the wrapper and the button can be
   * two distinct views even when one contains the other.
   */
  public final FrameLayout downloadPodcastPlayWrapper;
  public final DynamicProgressCircleButton downloadPodcastProgressButton;

  /**
   * Only bind calls this, after all twelve lookups have succeeded. Five parameters share the type
   * TextView, so swapping two of them in bind's new expression would still compile but wire the
   * wrong views to the fields.
   */
  private ItemDownloadPodcastBinding(FrameLayout rootView, LinearLayout downloadPodcastForegroundLayout, CheckBox downloadPodcastCheckbox, ImageView downloadPodcastImageview, View downloadPodcastDownloadingOverlay, TextView downloadPodcastTitleTextview, TextView downloadPodcastShowTitleTextview, TextView downloadPodcastDateTextview, TextView downloadPodcastDurationTextview, TextView downloadPodcastFileSizeTextview, DownloadStatusTextView downloadPodcastStatusTextview, FrameLayout downloadPodcastPlayWrapper, DynamicProgressCircleButton downloadPodcastProgressButton) {
    this.rootView = rootView;
    this.downloadPodcastForegroundLayout = downloadPodcastForegroundLayout;
    this.downloadPodcastCheckbox = downloadPodcastCheckbox;
    this.downloadPodcastImageview = downloadPodcastImageview;
    this.downloadPodcastDownloadingOverlay = downloadPodcastDownloadingOverlay;
    this.downloadPodcastTitleTextview = downloadPodcastTitleTextview;
    this.downloadPodcastShowTitleTextview = downloadPodcastShowTitleTextview;
    this.downloadPodcastDateTextview = downloadPodcastDateTextview;
    this.downloadPodcastDurationTextview = downloadPodcastDurationTextview;
    this.downloadPodcastFileSizeTextview = downloadPodcastFileSizeTextview;
    this.downloadPodcastStatusTextview = downloadPodcastStatusTextview;
    this.downloadPodcastPlayWrapper = downloadPodcastPlayWrapper;
    this.downloadPodcastProgressButton = downloadPodcastProgressButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without a parent or parent-derived LayoutParams. Suitable where the caller
   * adds the view itself.
   */
  public static ItemDownloadPodcastBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the returned root is the item's FrameLayout, not parent, then adds it
   * by hand if asked. Passing attachToParent true requires a non-null parent, or addView throws
   * NullPointerException.
   */
  public static ItemDownloadPodcastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_download_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve ids in field order and throws on the first miss. If both the checkbox and
   * the status view are missing, only download_podcast_checkbox is reported. findViewById searches
   * rootView and its descendants, so it takes the first match it meets if an id appears twice.
   */
  public static ItemDownloadPodcastBinding bind(View rootView) {
    LinearLayout downloadPodcastForegroundLayout = rootView.findViewById(R.id.download_podcast_foreground_layout);
    if (downloadPodcastForegroundLayout == null) {
      // getResourceName turns the numeric id into its resource name for the message, so the error
      // names the missing view.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcast_foreground_layout));
    }
    CheckBox downloadPodcastCheckbox = rootView.findViewById(R.id.download_podcast_checkbox);
    if (downloadPodcastCheckbox == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcast_checkbox));
    }
    ImageView downloadPodcastImageview = rootView.findViewById(R.id.download_podcast_imageview);
    if (downloadPodcastImageview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcast_imageview));
    }
    View downloadPodcastDownloadingOverlay = rootView.findViewById(R.id.download_podcast_downloading_overlay);
    if (downloadPodcastDownloadingOverlay == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcast_downloading_overlay));
    }
    TextView downloadPodcastTitleTextview = rootView.findViewById(R.id.download_podcast_title_textview);
    if (downloadPodcastTitleTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcast_title_textview));
    }
    TextView downloadPodcastShowTitleTextview = rootView.findViewById(R.id.download_podcast_show_title_textview);
    if (downloadPodcastShowTitleTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcast_show_title_textview));
    }
    TextView downloadPodcastDateTextview = rootView.findViewById(R.id.download_podcast_date_textview);
    if (downloadPodcastDateTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcast_date_textview));
    }
    TextView downloadPodcastDurationTextview = rootView.findViewById(R.id.download_podcast_duration_textview);
    if (downloadPodcastDurationTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcast_duration_textview));
    }
    TextView downloadPodcastFileSizeTextview = rootView.findViewById(R.id.download_podcast_file_size_textview);
    if (downloadPodcastFileSizeTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcast_file_size_textview));
    }
    DownloadStatusTextView downloadPodcastStatusTextview = rootView.findViewById(R.id.download_podcast_status_textview);
    if (downloadPodcastStatusTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcast_status_textview));
    }
    FrameLayout downloadPodcastPlayWrapper = rootView.findViewById(R.id.download_podcast_play_wrapper);
    if (downloadPodcastPlayWrapper == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcast_play_wrapper));
    }
    DynamicProgressCircleButton downloadPodcastProgressButton = rootView.findViewById(R.id.download_podcast_progress_button);
    if (downloadPodcastProgressButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_podcast_progress_button));
    }
    // The argument order must follow the constructor's parameter order exactly, for the same
    // TextView reason given at the constructor.
    return new ItemDownloadPodcastBinding((FrameLayout) rootView, downloadPodcastForegroundLayout, downloadPodcastCheckbox, downloadPodcastImageview, downloadPodcastDownloadingOverlay, downloadPodcastTitleTextview, downloadPodcastShowTitleTextview, downloadPodcastDateTextview, downloadPodcastDurationTextview, downloadPodcastFileSizeTextview, downloadPodcastStatusTextview, downloadPodcastPlayWrapper, downloadPodcastProgressButton);
  }
}
