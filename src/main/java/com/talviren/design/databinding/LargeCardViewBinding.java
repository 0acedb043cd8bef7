/*
 * Binds the large_card_view layout to two images, an RfStamp and two text views, keeping the root
 * as a plain View so the layout may use any root class. inflate builds the tree detached from the
 * parent and adds it only on request; bind does the lookups for either path and stops at the first
 * missing id with a NullPointerException.
 */
package com.talviren.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.R;
import com.talviren.design.stamp.RfStamp;

/**
 * View binding for R.layout.large_card_view, written by hand: the root view and one
 * field per view with an id.
 */
public final class LargeCardViewBinding implements ViewBinding {
  /**
   * Untyped root: unlike the header bindings, bind casts nothing here, so only the child classes
   * are checked.
   */
  private final View rootView;

  public final ImageView largeCardItemImage;
  public final ImageView largeCardItemSecondaryImage;
  /**
   * The layout must place an RfStamp, or a subclass, under this id; a plain TextView there would
   * fail with ClassCastException in bind.
   */
  public final RfStamp largeCardItemStamp;
  public final TextView largeCardItemTitleTextview;
  public final TextView largeCardItemDescriptionTextview;

  private LargeCardViewBinding(View rootView, ImageView largeCardItemImage, ImageView largeCardItemSecondaryImage, RfStamp largeCardItemStamp, TextView largeCardItemTitleTextview, TextView largeCardItemDescriptionTextview) {
    this.rootView = rootView;
    this.largeCardItemImage = largeCardItemImage;
    this.largeCardItemSecondaryImage = largeCardItemSecondaryImage;
    this.largeCardItemStamp = largeCardItemStamp;
    this.largeCardItemTitleTextview = largeCardItemTitleTextview;
    this.largeCardItemDescriptionTextview = largeCardItemDescriptionTextview;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LargeCardViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LargeCardViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching; when attachToParent is true it must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.large_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LargeCardViewBinding bind(View rootView) {
    return new LargeCardViewBinding(rootView,
        required(rootView, R.id.large_card_item_image),
        required(rootView, R.id.large_card_item_secondary_image),
        required(rootView, R.id.large_card_item_stamp),
        required(rootView, R.id.large_card_item_title_textview),
        required(rootView, R.id.large_card_item_description_textview));
  }

  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
