/*
 * Binds the show screen: a LinearLayout root around a coordinator, app bar, header with art and
 * title, action and favourite buttons, a description block with a see-more control, a tab strip
 * with a pager, and an error view. Several parts come as a plain View placeholder next to the real
 * widget. The binding keeps a reference to each of them but does not link one to the other. bind
 * looks up all twenty-five children and stops with NullPointerException at the first id that is
 * absent; only then does it build the binding through the private constructor.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.talviren.design.atoms.button.RfButton;
import com.talviren.design.molecules.error.ErrorView;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_show, written by hand: the root view and one field per view with an id
 * that the screen reads.
 */
public final class FragmentShowBinding implements ViewBinding {
  /**
   * The root is the LinearLayout, while the coordinator below is an ordinary child found by id.
   * This differs from a layout whose root doubles as a named field.
   */
  private final LinearLayout rootView;

  public final CoordinatorLayout showCoordinatorlayout;
  public final AppBarLayout showAppbarlayout;
  public final Toolbar showToolbar;
  public final ConstraintLayout showHeaderContainer;
  public final ImageView showHeaderBackground;
  public final ImageView showArtImageview;
  public final ImageView showVideoIndicator;
  /**
   * Placeholders are typed as plain View, so only View methods are available on them without a
   * cast. The binding keeps no tie between a placeholder and the widget beside it.
   */
  public final View showTitlePlaceholder;
  public final TextView showTitleTextview;
  public final View showActionButtonPlaceholder;
  public final MaterialButton showActionButton;
  public final View showFavouriteButtonPlaceholder;
  /**
   * The lookup assigns straight to RfButton, so the layout must declare this id on that class or
   * one derived from it.
   */
  public final RfButton showFavouriteButton;
  /**
   * The three numbered description placeholders are separate fields. Adding a fourth needs a new
   * field, a constructor parameter, a lookup and an argument, each in the matching position.
   */
  public final View showInfoDescriptionPlaceholder1;
  public final View showInfoDescriptionPlaceholder2;
  public final View showInfoDescriptionPlaceholder3;
  public final TextView showInfoDescriptionTextview;
  public final View showInfoDescriptionGradient;
  public final ImageView showInfoDescriptionSeemoreIcon;
  public final TextView showInfoDescriptionSeemoreTextview;
  public final TabLayout showTablayout;
  /**
   * A ConstraintLayout Group is a helper, not a container. The views it refers to are listed in
   * the layout, and setting the group's visibility sets theirs as well.
   */
  public final Group showContentGroup;
  public final View showContentPlaceholder;
  public final ViewPager2 showViewpager;
  /**
   * Like every other view here it is required, so a layout variant without this id cannot be bound
   * at all.
   */
  public final ErrorView showErrorView;

  /**
   * Parameters are positional, and many share a type, such as the View placeholders and the
   * ImageViews. The compiler will not catch two swapped arguments of the same type, so the call at
   * the end of bind must keep exactly this order.
   */
  private FragmentShowBinding(LinearLayout rootView, CoordinatorLayout showCoordinatorlayout, AppBarLayout showAppbarlayout, Toolbar showToolbar, ConstraintLayout showHeaderContainer, ImageView showHeaderBackground, ImageView showArtImageview, ImageView showVideoIndicator, View showTitlePlaceholder, TextView showTitleTextview, View showActionButtonPlaceholder, MaterialButton showActionButton, View showFavouriteButtonPlaceholder, RfButton showFavouriteButton, View showInfoDescriptionPlaceholder1, View showInfoDescriptionPlaceholder2, View showInfoDescriptionPlaceholder3, TextView showInfoDescriptionTextview, View showInfoDescriptionGradient, ImageView showInfoDescriptionSeemoreIcon, TextView showInfoDescriptionSeemoreTextview, TabLayout showTablayout, Group showContentGroup, View showContentPlaceholder, ViewPager2 showViewpager, ErrorView showErrorView) {
    this.rootView = rootView;
    this.showCoordinatorlayout = showCoordinatorlayout;
    this.showAppbarlayout = showAppbarlayout;
    this.showToolbar = showToolbar;
    this.showHeaderContainer = showHeaderContainer;
    this.showHeaderBackground = showHeaderBackground;
    this.showArtImageview = showArtImageview;
    this.showVideoIndicator = showVideoIndicator;
    this.showTitlePlaceholder = showTitlePlaceholder;
    this.showTitleTextview = showTitleTextview;
    this.showActionButtonPlaceholder = showActionButtonPlaceholder;
    this.showActionButton = showActionButton;
    this.showFavouriteButtonPlaceholder = showFavouriteButtonPlaceholder;
    this.showFavouriteButton = showFavouriteButton;
    this.showInfoDescriptionPlaceholder1 = showInfoDescriptionPlaceholder1;
    this.showInfoDescriptionPlaceholder2 = showInfoDescriptionPlaceholder2;
    this.showInfoDescriptionPlaceholder3 = showInfoDescriptionPlaceholder3;
    this.showInfoDescriptionTextview = showInfoDescriptionTextview;
    this.showInfoDescriptionGradient = showInfoDescriptionGradient;
    this.showInfoDescriptionSeemoreIcon = showInfoDescriptionSeemoreIcon;
    this.showInfoDescriptionSeemoreTextview = showInfoDescriptionSeemoreTextview;
    this.showTablayout = showTablayout;
    this.showContentGroup = showContentGroup;
    this.showContentPlaceholder = showContentPlaceholder;
    this.showViewpager = showViewpager;
    this.showErrorView = showErrorView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentShowBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are ignored. The caller gets a detached
    // tree to add wherever it likes.
    return inflate(inflater, null, false);
  }

  public static FragmentShowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets its layout params apply while still returning the
    // layout root. attachToParent true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.fragment_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentShowBinding bind(View rootView) {
    // findViewById is generic in its result type, so each assignment casts implicitly. An id that
    // exists but sits on another widget class fails with ClassCastException, not with the
    // NullPointerException below.
    CoordinatorLayout showCoordinatorlayout = rootView.findViewById(R.id.show_coordinatorlayout);
    if (showCoordinatorlayout == null) {
      // getResourceName turns the integer id into its package:type/name form, so the message names
      // the missing view in readable terms instead of a raw number.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_coordinatorlayout));
    }
    AppBarLayout showAppbarlayout = rootView.findViewById(R.id.show_appbarlayout);
    if (showAppbarlayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_appbarlayout));
    }
    Toolbar showToolbar = rootView.findViewById(R.id.show_toolbar);
    if (showToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_toolbar));
    }
    ConstraintLayout showHeaderContainer = rootView.findViewById(R.id.show_header_container);
    if (showHeaderContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_header_container));
    }
    ImageView showHeaderBackground = rootView.findViewById(R.id.show_header_background);
    if (showHeaderBackground == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_header_background));
    }
    ImageView showArtImageview = rootView.findViewById(R.id.show_art_imageview);
    if (showArtImageview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_art_imageview));
    }
    ImageView showVideoIndicator = rootView.findViewById(R.id.show_video_indicator);
    if (showVideoIndicator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_video_indicator));
    }
    // The placeholder and the real title are checked separately, so the layout must keep both ids
    // for bind to succeed.
    View showTitlePlaceholder = rootView.findViewById(R.id.show_title_placeholder);
    if (showTitlePlaceholder == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_title_placeholder));
    }
    TextView showTitleTextview = rootView.findViewById(R.id.show_title_textview);
    if (showTitleTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_title_textview));
    }
    View showActionButtonPlaceholder = rootView.findViewById(R.id.show_action_button_placeholder);
    if (showActionButtonPlaceholder == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_action_button_placeholder));
    }
    MaterialButton showActionButton = rootView.findViewById(R.id.show_action_button);
    if (showActionButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_action_button));
    }
    View showFavouriteButtonPlaceholder = rootView.findViewById(R.id.show_favourite_button_placeholder);
    if (showFavouriteButtonPlaceholder == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_favourite_button_placeholder));
    }
    RfButton showFavouriteButton = rootView.findViewById(R.id.show_favourite_button);
    if (showFavouriteButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_favourite_button));
    }
    // Checks run top to bottom and the first missing id ends bind. If placeholder1 and
    // placeholder3 were both absent, only placeholder1 would be reported, and a second run after
    // fixing it would report placeholder3.
    View showInfoDescriptionPlaceholder1 = rootView.findViewById(R.id.show_info_description_placeholder1);
    if (showInfoDescriptionPlaceholder1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_info_description_placeholder1));
    }
    View showInfoDescriptionPlaceholder2 = rootView.findViewById(R.id.show_info_description_placeholder2);
    if (showInfoDescriptionPlaceholder2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_info_description_placeholder2));
    }
    View showInfoDescriptionPlaceholder3 = rootView.findViewById(R.id.show_info_description_placeholder3);
    if (showInfoDescriptionPlaceholder3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_info_description_placeholder3));
    }
    TextView showInfoDescriptionTextview = rootView.findViewById(R.id.show_info_description_textview);
    if (showInfoDescriptionTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_info_description_textview));
    }
    View showInfoDescriptionGradient = rootView.findViewById(R.id.show_info_description_gradient);
    if (showInfoDescriptionGradient == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_info_description_gradient));
    }
    ImageView showInfoDescriptionSeemoreIcon = rootView.findViewById(R.id.show_info_description_seemore_icon);
    if (showInfoDescriptionSeemoreIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_info_description_seemore_icon));
    }
    TextView showInfoDescriptionSeemoreTextview = rootView.findViewById(R.id.show_info_description_seemore_textview);
    if (showInfoDescriptionSeemoreTextview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_info_description_seemore_textview));
    }
    TabLayout showTablayout = rootView.findViewById(R.id.show_tablayout);
    if (showTablayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_tablayout));
    }
    // The group is found like any view even though it draws nothing itself, so its id must still
    // be present in the tree.
    Group showContentGroup = rootView.findViewById(R.id.show_content_group);
    if (showContentGroup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_content_group));
    }
    View showContentPlaceholder = rootView.findViewById(R.id.show_content_placeholder);
    if (showContentPlaceholder == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_content_placeholder));
    }
    ViewPager2 showViewpager = rootView.findViewById(R.id.show_viewpager);
    if (showViewpager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_viewpager));
    }
    // This is the last lookup. Only once all twenty-five pass does bind reach the root cast and
    // the constructor.
    ErrorView showErrorView = rootView.findViewById(R.id.show_error_view);
    if (showErrorView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.show_error_view));
    }
    // The cast to LinearLayout fails with ClassCastException if the layout's root changes type,
    // even though every child was found. Argument order must match the constructor exactly.
    return new FragmentShowBinding((LinearLayout) rootView, showCoordinatorlayout, showAppbarlayout, showToolbar, showHeaderContainer, showHeaderBackground, showArtImageview, showVideoIndicator, showTitlePlaceholder, showTitleTextview, showActionButtonPlaceholder, showActionButton, showFavouriteButtonPlaceholder, showFavouriteButton, showInfoDescriptionPlaceholder1, showInfoDescriptionPlaceholder2, showInfoDescriptionPlaceholder3, showInfoDescriptionTextview, showInfoDescriptionGradient, showInfoDescriptionSeemoreIcon, showInfoDescriptionSeemoreTextview, showTablayout, showContentGroup, showContentPlaceholder, showViewpager, showErrorView);
  }
}
