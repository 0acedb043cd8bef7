/*
 * Holds the progress bar, progress label and cancel button of the
 * settings_download_storage_migration_dialog layout behind final fields. Callers either inflate
 * the layout here or pass an existing root to bind. Both paths go through the same three presence
 * checks, and any absent id aborts with a NullPointerException that names it.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.settings_download_storage_migration_dialog, written by hand: the root view and one field per view with an id
 * that StorageMigrationDialogFragment reads.
 */
public final class SettingsDownloadStorageMigrationDialogBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is a LinearLayout because of the cast in bind.
   */
  private final LinearLayout rootView;

  public final ProgressBar settingsDownloadStorageMigrationDialogProgressBar;
  public final TextView settingsDownloadStorageMigrationDialogProgressLabel;
  /**
   * bind assigns this from findViewById's generic result, so a view under this id that is not a
   * Button ends in ClassCastException.
   */
  public final Button settingsDownloadStorageMigrationDialogCancelButton;

  private SettingsDownloadStorageMigrationDialogBinding(LinearLayout rootView, ProgressBar settingsDownloadStorageMigrationDialogProgressBar, TextView settingsDownloadStorageMigrationDialogProgressLabel, Button settingsDownloadStorageMigrationDialogCancelButton) {
    this.rootView = rootView;
    this.settingsDownloadStorageMigrationDialogProgressBar = settingsDownloadStorageMigrationDialogProgressBar;
    this.settingsDownloadStorageMigrationDialogProgressLabel = settingsDownloadStorageMigrationDialogProgressLabel;
    this.settingsDownloadStorageMigrationDialogCancelButton = settingsDownloadStorageMigrationDialogCancelButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so LayoutInflater ignores the XML root's layout params.
   */
  public static SettingsDownloadStorageMigrationDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsDownloadStorageMigrationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the inflated root comes back and reaches bind
    // instead of the parent.
    View root = inflater.inflate(R.layout.settings_download_storage_migration_dialog, parent, false);
    // Attaching by hand needs a non-null parent; a null parent with true here fails inside
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the progress bar, then the label, then the cancel button, and returns nothing partial:
   * either all three exist or an exception is thrown.
   */
  public static SettingsDownloadStorageMigrationDialogBinding bind(View rootView) {
    ProgressBar settingsDownloadStorageMigrationDialogProgressBar = rootView.findViewById(R.id.settings_download_storage_migration_dialog_progress_bar);
    if (settingsDownloadStorageMigrationDialogProgressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.settings_download_storage_migration_dialog_progress_bar));
    }
    TextView settingsDownloadStorageMigrationDialogProgressLabel = rootView.findViewById(R.id.settings_download_storage_migration_dialog_progress_label);
    if (settingsDownloadStorageMigrationDialogProgressLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.settings_download_storage_migration_dialog_progress_label));
    }
    Button settingsDownloadStorageMigrationDialogCancelButton = rootView.findViewById(R.id.settings_download_storage_migration_dialog_cancel_button);
    if (settingsDownloadStorageMigrationDialogCancelButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.settings_download_storage_migration_dialog_cancel_button));
    }
    // The cast to LinearLayout happens last, after the three views are found.
    return new SettingsDownloadStorageMigrationDialogBinding((LinearLayout) rootView, settingsDownloadStorageMigrationDialogProgressBar, settingsDownloadStorageMigrationDialogProgressLabel, settingsDownloadStorageMigrationDialogCancelButton);
  }
}
