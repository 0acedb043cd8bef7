/*
 * Wraps the radio_webradio view tree in an object that exposes six of its views as typed final
 * fields. Both inflate methods build the tree and pass its root to bind, and bind can also be
 * called on a tree inflated elsewhere. bind resolves each id in turn and throws a
 * NullPointerException naming the first absent id, so any instance it returns has all fields
 * non-null and pointing inside one root.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;
import com.talviren.radio.talviren.android.view.AutoTimeProgressBar;
import com.talviren.radio.talviren.android.view.DynamicProgressFloatingActionButton;

/**
 * View binding for R.layout.radio_webradio, written by hand: the root view and one field per view with an id
 * that RadioWebradioViewHolder reads.
 */
public final class RadioWebradioBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view passed to bind, cast to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  public final CardView cardView;
  public final ImageView image;
  public final TextView title;
  public final TextView radioWebradioSublabelTextview;
  public final DynamicProgressFloatingActionButton radioWebradioPlayFab;
  public final AutoTimeProgressBar valuesView;

  private RadioWebradioBinding(LinearLayout rootView, CardView cardView, ImageView image, TextView title, TextView radioWebradioSublabelTextview, DynamicProgressFloatingActionButton radioWebradioPlayFab, AutoTimeProgressBar valuesView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.title = title;
    this.radioWebradioSublabelTextview = radioWebradioSublabelTextview;
    this.radioWebradioPlayFab = radioWebradioPlayFab;
    this.valuesView = valuesView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater ignores the layout params on the XML root, and the
   * view stays detached until the caller adds it.
   */
  public static RadioWebradioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RadioWebradioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true LayoutInflater would return the parent
    // instead of the inflated view, and bind would search and cast the wrong tree; the parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.radio_webradio, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioWebradioBinding bind(View rootView) {
    // findViewById also checks rootView itself and returns the first match in the tree, so a
    // repeated id binds whichever copy the search meets first.
    CardView cardView = rootView.findViewById(R.id.card_view);
    if (cardView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_view));
    }
    ImageView image = rootView.findViewById(R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image));
    }
    TextView title = rootView.findViewById(R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    }
    TextView radioWebradioSublabelTextview = rootView.findViewById(R.id.radio_webradio_sublabel_textview);
    if (radioWebradioSublabelTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_webradio_sublabel_textview));
    }
    DynamicProgressFloatingActionButton radioWebradioPlayFab = rootView.findViewById(R.id.radio_webradio_play_fab);
    if (radioWebradioPlayFab == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_webradio_play_fab));
    }
    AutoTimeProgressBar valuesView = rootView.findViewById(R.id.values_view);
    if (valuesView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.values_view));
    }
    // Throws ClassCastException if the view given to bind is not a LinearLayout.
    return new RadioWebradioBinding((LinearLayout) rootView, cardView, image, title, radioWebradioSublabelTextview, radioWebradioPlayFab, valuesView);
  }
}
