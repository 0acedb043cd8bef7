/*
 * Binds the download status layout: an image and two progress bars, one determinate and one
 * indeterminate, under a FrameLayout root. inflate builds the view tree and hands its root to
 * bind, which looks up each view by id and throws a NullPointerException naming the first id it
 * cannot find. The views it finds become final public fields. Callers either inflate a new tree or
 * bind one that is already inflated.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.view_download_status, written by hand: the root view and one field per view with an id.
 */
public final class ViewDownloadStatusBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView downloadImage;
  public final ProgressBar downloadProgress;
  public final ProgressBar downloadIndeterminateProgress;

  private ViewDownloadStatusBinding(FrameLayout rootView, ImageView downloadImage, ProgressBar downloadProgress, ProgressBar downloadIndeterminateProgress) {
    this.rootView = rootView;
    this.downloadImage = downloadImage;
    this.downloadProgress = downloadProgress;
    this.downloadIndeterminateProgress = downloadIndeterminateProgress;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewDownloadStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDownloadStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached; parent only supplies layout params. Attaching is
    // decided below, so the root passed to bind is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.view_download_status, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here. The
      // one-argument inflate passes false, so it never gets this far.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDownloadStatusBinding bind(View rootView) {
    ImageView downloadImage = rootView.findViewById(R.id.download_image);
    if (downloadImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_image));
    }
    ProgressBar downloadProgress = rootView.findViewById(R.id.download_progress);
    if (downloadProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_progress));
    }
    ProgressBar downloadIndeterminateProgress = rootView.findViewById(R.id.download_indeterminate_progress);
    if (downloadIndeterminateProgress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.download_indeterminate_progress));
    }
    // The cast requires the layout's root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new ViewDownloadStatusBinding((FrameLayout) rootView, downloadImage, downloadProgress, downloadIndeterminateProgress);
  }
}
