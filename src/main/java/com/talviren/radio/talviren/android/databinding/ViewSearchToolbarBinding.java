package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.view_search_toolbar, written by hand: the root view and one field per view with an id
 * that the code reads.
 */
public final class ViewSearchToolbarBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CardView searchToolbarCardview;
  public final LinearLayout searchToolbarLayout;
  public final ImageView searchIconArrowImageview;
  public final EditText searchToolbarSearchEdittext;
  public final ProgressBar searchLoadingLayout;
  public final ImageView searchIconClearImageview;

  private ViewSearchToolbarBinding(FrameLayout rootView, CardView searchToolbarCardview, LinearLayout searchToolbarLayout, ImageView searchIconArrowImageview, EditText searchToolbarSearchEdittext, ProgressBar searchLoadingLayout, ImageView searchIconClearImageview) {
    this.rootView = rootView;
    this.searchToolbarCardview = searchToolbarCardview;
    this.searchToolbarLayout = searchToolbarLayout;
    this.searchIconArrowImageview = searchIconArrowImageview;
    this.searchToolbarSearchEdittext = searchToolbarSearchEdittext;
    this.searchLoadingLayout = searchLoadingLayout;
    this.searchIconClearImageview = searchIconClearImageview;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewSearchToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSearchToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewSearchToolbarBinding bind(View rootView) {
    CardView searchToolbarCardview = rootView.findViewById(R.id.search_toolbar_cardview);
    if (searchToolbarCardview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_toolbar_cardview));
    }
    LinearLayout searchToolbarLayout = rootView.findViewById(R.id.search_toolbar_layout);
    if (searchToolbarLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_toolbar_layout));
    }
    ImageView searchIconArrowImageview = rootView.findViewById(R.id.search_icon_arrow_imageview);
    if (searchIconArrowImageview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_icon_arrow_imageview));
    }
    EditText searchToolbarSearchEdittext = rootView.findViewById(R.id.search_toolbar_search_edittext);
    if (searchToolbarSearchEdittext == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_toolbar_search_edittext));
    }
    ProgressBar searchLoadingLayout = rootView.findViewById(R.id.search_loading_layout);
    if (searchLoadingLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_loading_layout));
    }
    ImageView searchIconClearImageview = rootView.findViewById(R.id.search_icon_clear_imageview);
    if (searchIconClearImageview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_icon_clear_imageview));
    }
    return new ViewSearchToolbarBinding((FrameLayout) rootView, searchToolbarCardview, searchToolbarLayout, searchIconArrowImageview, searchToolbarSearchEdittext, searchLoadingLayout, searchIconClearImageview);
  }
}
