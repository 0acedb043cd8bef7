/*
 * Looks up the views of the batch_dialog layout once and keeps them in final fields, so callers
 * reach them without repeated findViewById calls. Callers either inflate, which builds a detached
 * tree and attaches it only on request, or bind an existing tree; both end in bind, which stops
 * with a NullPointerException naming the first missing id. The two buttons are typed as RfButton,
 * so the layout must use that class or a subclass for those ids.
 */
package com.talviren.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.R;
import com.talviren.design.atoms.button.RfButton;

/**
 * View binding for R.layout.batch_dialog, written by hand: the root view and one
 * field per view with an id.
 */
public final class BatchDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which ViewBinding requires.
   */
  private final View rootView;

  public final ImageView iconImageView;
  public final TextView titleTextView;
  public final TextView messageTextView;
  public final RfButton batchDialogPrimaryButton;
  public final RfButton batchDialogSecondaryButton;

  private BatchDialogBinding(View rootView, ImageView iconImageView, TextView titleTextView, TextView messageTextView, RfButton batchDialogPrimaryButton, RfButton batchDialogSecondaryButton) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
    this.messageTextView = messageTextView;
    this.batchDialogPrimaryButton = batchDialogPrimaryButton;
    this.batchDialogSecondaryButton = batchDialogSecondaryButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static BatchDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BatchDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params here; with attachToParent
    // true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.batch_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BatchDialogBinding bind(View rootView) {
    return new BatchDialogBinding(rootView,
        required(rootView, R.id.icon_image_view),
        required(rootView, R.id.title_text_view),
        required(rootView, R.id.message_text_view),
        required(rootView, R.id.batch_dialog_primary_button),
        required(rootView, R.id.batch_dialog_secondary_button));
  }

  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
