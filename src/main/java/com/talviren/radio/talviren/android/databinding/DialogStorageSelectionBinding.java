/*
 * Binds the dialog_storage_selection layout: a LinearLayout holding a radio group with internal
 * and external storage buttons, a warning text, and cancel and confirm buttons. Every view is
 * required. bind looks up the six ids one after another and throws NullPointerException naming the
 * first missing one, so a constructed binding never has a null field. The radio buttons are looked
 * up directly, not through the group. No checked state, listener or text is set here; all
 * behaviour is left to the holder of the binding.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.dialog_storage_selection, written by hand: the root view and one field per view with an id.
 */
public final class DialogStorageSelectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The group is held separately from its buttons; bind only checks that each id exists, not that
   * the buttons are children of this group.
   */
  public final RadioGroup storageGroup;
  public final RadioButton internalStorageRadio;
  public final RadioButton externalStorageRadio;
  /**
   * Required like the other views; this class never touches its text or visibility.
   */
  public final TextView warningText;
  public final Button cancelButton;
  public final Button confirmButton;

  private DialogStorageSelectionBinding(LinearLayout rootView, RadioGroup storageGroup, RadioButton internalStorageRadio, RadioButton externalStorageRadio, TextView warningText, Button cancelButton, Button confirmButton) {
    this.rootView = rootView;
    this.storageGroup = storageGroup;
    this.internalStorageRadio = internalStorageRadio;
    this.externalStorageRadio = externalStorageRadio;
    this.warningText = warningText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogStorageSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogStorageSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates unattached first so that the dialog root itself is bound. Attaching afterwards
    // through addView requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_storage_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogStorageSelectionBinding bind(View rootView) {
    RadioGroup storageGroup = rootView.findViewById(R.id.storage_group);
    if (storageGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.storage_group));
    }
    RadioButton internalStorageRadio = rootView.findViewById(R.id.internal_storage_radio);
    if (internalStorageRadio == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.internal_storage_radio));
    }
    RadioButton externalStorageRadio = rootView.findViewById(R.id.external_storage_radio);
    if (externalStorageRadio == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.external_storage_radio));
    }
    TextView warningText = rootView.findViewById(R.id.warning_text);
    if (warningText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.warning_text));
    }
    Button cancelButton = rootView.findViewById(R.id.cancel_button);
    if (cancelButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancel_button));
    }
    Button confirmButton = rootView.findViewById(R.id.confirm_button);
    if (confirmButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirm_button));
    }
    // Arguments follow the constructor's parameter order. Swapping the two RadioButtons or the two
    // Buttons would still compile but would silently exchange the fields.
    return new DialogStorageSelectionBinding((LinearLayout) rootView, storageGroup, internalStorageRadio, externalStorageRadio, warningText, cancelButton, confirmButton);
  }
}
