/*
 * Gives typed access to the sharp card's seven views: two texts, the image, the stamp, the badge
 * frame with its image, and the progress call-to-action button. inflate attaches the layout to the
 * parent and binds from there, so the parent is the root. bind can be used on a view that already
 * holds the layout. Every view is mandatory: one absent id aborts the whole binding with an
 * exception naming it.
 */
package com.talviren.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.R;
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleButton;
import com.talviren.design.atoms.stamp.RfStamp;

/**
 * View binding for R.layout.sharp_card (a merge layout inflated into its parent), written by hand: one
 * field per view with an id.
 */
public final class SharpCardBinding implements ViewBinding {
  /**
   * Root of the id lookups; after inflate this is the ViewGroup passed in, which also keeps any
   * other children it already had.
   */
  private final View rootView;

  public final TextView overline;
  public final TextView cardItemDescriptionTextview;
  public final ImageView image;
  public final RfStamp cardItemStamp;
  public final FrameLayout appLabelBadge;
  public final ImageView appLabelBadgeImage;
  public final DynamicProgressCircleButton nextUpProgressCallToAction;

  private SharpCardBinding(View rootView, TextView overline, TextView cardItemDescriptionTextview, ImageView image, RfStamp cardItemStamp, FrameLayout appLabelBadge, ImageView appLabelBadgeImage, DynamicProgressCircleButton nextUpProgressCallToAction) {
    this.rootView = rootView;
    this.overline = overline;
    this.cardItemDescriptionTextview = cardItemDescriptionTextview;
    this.image = image;
    this.cardItemStamp = cardItemStamp;
    this.appLabelBadge = appLabelBadge;
    this.appLabelBadgeImage = appLabelBadgeImage;
    this.nextUpProgressCallToAction = nextUpProgressCallToAction;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SharpCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.sharp_card, parent);
    return bind(parent);
  }

  /**
   * Lookups run in argument order, so with both card_item_stamp and app_label_badge absent the
   * exception names card_item_stamp.
   */
  public static SharpCardBinding bind(View rootView) {
    return new SharpCardBinding(rootView,
        required(rootView, R.id.overline),
        required(rootView, R.id.card_item_description_textview),
        required(rootView, R.id.image),
        required(rootView, R.id.card_item_stamp),
        required(rootView, R.id.app_label_badge),
        required(rootView, R.id.app_label_badge_image),
        required(rootView, R.id.next_up_progress_call_to_action));
  }

  /**
   * The generic return spares casts at the call site; a type mismatch still surfaces as a
   * ClassCastException.
   */
  private static <T extends View> T required(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }
}
