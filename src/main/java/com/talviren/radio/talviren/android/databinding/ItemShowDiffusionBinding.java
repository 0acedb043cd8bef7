/*
 * Exposes the eight id-bearing views of the item_show_diffusion layout as typed final fields. Each
 * inflate overload inflates the layout and passes the root to bind. bind finds every id under that
 * root in a fixed order, throws NullPointerException with the name of the first missing id, and
 * otherwise builds the instance through the private constructor. The binding only holds
 * references, so changes made through its fields act directly on the inflated views.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleButton;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.screen.show.adapter.viewholder.ShowDiffusionLabelsView;

/**
 * View binding for R.layout.item_show_diffusion, written by hand: the root view and one field per view with an id
 * that the code reads.
 */
public final class ItemShowDiffusionBinding implements ViewBinding {
  /**
   * The tree's top view as cast by bind. A root that is not a LinearLayout fails with
   * ClassCastException during bind.
   */
  private final LinearLayout rootView;

  /**
   * itemShowDiffusionArtCardview and itemShowDiffusionArtImageview are resolved by separate ids,
   * so each field refers to its own view even if one sits inside the other.
   */
  public final MaterialCardView itemShowDiffusionArtCardview;
  public final ImageView itemShowDiffusionArtImageview;
  public final TextView itemShowDiffusionTitleTextview;
  public final TextView itemShowDiffusionDateTextview;
  public final TextView itemShowDiffusionDescriptionTextview;
  /**
   * ShowDiffusionLabelsView comes from the show screen's view-holder package. bind accepts the
   * view under this id only if it is that class or a subclass.
   */
  public final ShowDiffusionLabelsView itemShowDiffusionLabelsView;
  public final DynamicProgressCircleButton itemShowDiffusionProgressCircle;
  /**
   * Declared as ImageView although named a button, so the layout must place an ImageView or
   * subclass under this id, or bind fails with ClassCastException.
   */
  public final ImageView itemShowDiffusionInfoButton;

  /**
   * Reached only through bind, once all eight lookups have succeeded, so no field is null. There
   * are three TextView parameters and two ImageView parameters, so an argument swap would compile
   * unnoticed.
   */
  private ItemShowDiffusionBinding(LinearLayout rootView, MaterialCardView itemShowDiffusionArtCardview, ImageView itemShowDiffusionArtImageview, TextView itemShowDiffusionTitleTextview, TextView itemShowDiffusionDateTextview, TextView itemShowDiffusionDescriptionTextview, ShowDiffusionLabelsView itemShowDiffusionLabelsView, DynamicProgressCircleButton itemShowDiffusionProgressCircle, ImageView itemShowDiffusionInfoButton) {
    this.rootView = rootView;
    this.itemShowDiffusionArtCardview = itemShowDiffusionArtCardview;
    this.itemShowDiffusionArtImageview = itemShowDiffusionArtImageview;
    this.itemShowDiffusionTitleTextview = itemShowDiffusionTitleTextview;
    this.itemShowDiffusionDateTextview = itemShowDiffusionDateTextview;
    this.itemShowDiffusionDescriptionTextview = itemShowDiffusionDescriptionTextview;
    this.itemShowDiffusionLabelsView = itemShowDiffusionLabelsView;
    this.itemShowDiffusionProgressCircle = itemShowDiffusionProgressCircle;
    this.itemShowDiffusionInfoButton = itemShowDiffusionInfoButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a parentless tree whose root has no LayoutParams taken from a container.
   */
  public static ItemShowDiffusionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout's LinearLayout root, which
   * bind casts; with attachToRoot true the inflater would return parent instead. A non-null parent
   * still provides LayoutParams. attachToParent true with parent null throws NullPointerException
   * at addView.
   */
  public static ItemShowDiffusionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_show_diffusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. A layout missing both the art card view
   * and the info button reports only item_show_diffusion_art_cardview. findViewById also tests
   * rootView itself before its descendants.
   */
  public static ItemShowDiffusionBinding bind(View rootView) {
    MaterialCardView itemShowDiffusionArtCardview = rootView.findViewById(R.id.item_show_diffusion_art_cardview);
    if (itemShowDiffusionArtCardview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_show_diffusion_art_cardview));
    }
    ImageView itemShowDiffusionArtImageview = rootView.findViewById(R.id.item_show_diffusion_art_imageview);
    if (itemShowDiffusionArtImageview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_show_diffusion_art_imageview));
    }
    TextView itemShowDiffusionTitleTextview = rootView.findViewById(R.id.item_show_diffusion_title_textview);
    if (itemShowDiffusionTitleTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_show_diffusion_title_textview));
    }
    TextView itemShowDiffusionDateTextview = rootView.findViewById(R.id.item_show_diffusion_date_textview);
    if (itemShowDiffusionDateTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_show_diffusion_date_textview));
    }
    TextView itemShowDiffusionDescriptionTextview = rootView.findViewById(R.id.item_show_diffusion_description_textview);
    if (itemShowDiffusionDescriptionTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_show_diffusion_description_textview));
    }
    ShowDiffusionLabelsView itemShowDiffusionLabelsView = rootView.findViewById(R.id.item_show_diffusion_labels_view);
    if (itemShowDiffusionLabelsView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_show_diffusion_labels_view));
    }
    DynamicProgressCircleButton itemShowDiffusionProgressCircle = rootView.findViewById(R.id.item_show_diffusion_progress_circle);
    if (itemShowDiffusionProgressCircle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_show_diffusion_progress_circle));
    }
    ImageView itemShowDiffusionInfoButton = rootView.findViewById(R.id.item_show_diffusion_info_button);
    if (itemShowDiffusionInfoButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item_show_diffusion_info_button));
    }
    // Keep this argument list in the constructor's parameter order when the layout's ids change.
    return new ItemShowDiffusionBinding((LinearLayout) rootView, itemShowDiffusionArtCardview, itemShowDiffusionArtImageview, itemShowDiffusionTitleTextview, itemShowDiffusionDateTextview, itemShowDiffusionDescriptionTextview, itemShowDiffusionLabelsView, itemShowDiffusionProgressCircle, itemShowDiffusionInfoButton);
  }
}
