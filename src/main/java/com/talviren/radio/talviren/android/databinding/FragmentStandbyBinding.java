/*
 * Binds fragment_standby: a LinearLayout root with a coordinator, a FrameLayout carrying the
 * design_bottom_sheet id, and a RecyclerView. bind finds the three by id in that order and throws
 * NullPointerException naming the first missing one. It then casts the root and builds the
 * binding.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_standby, written by hand: the root view and one field per view with an id.
 */
public final class FragmentStandbyBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CoordinatorLayout coordinator;
  /**
   * Typed as FrameLayout, so the view with this id must be a FrameLayout or subclass, or bind
   * fails at its lookup with ClassCastException.
   */
  public final FrameLayout designBottomSheet;
  public final RecyclerView standByRecyclerview;

  private FragmentStandbyBinding(LinearLayout rootView, CoordinatorLayout coordinator, FrameLayout designBottomSheet, RecyclerView standByRecyclerview) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.designBottomSheet = designBottomSheet;
    this.standByRecyclerview = standByRecyclerview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentStandbyBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are dropped, since no layout params can be
    // generated.
    return inflate(inflater, null, false);
  }

  public static FragmentStandbyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens by addView below. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_standby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStandbyBinding bind(View rootView) {
    CoordinatorLayout coordinator = rootView.findViewById(R.id.coordinator);
    if (coordinator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.coordinator));
    }
    FrameLayout designBottomSheet = rootView.findViewById(R.id.design_bottom_sheet);
    if (designBottomSheet == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.design_bottom_sheet));
    }
    RecyclerView standByRecyclerview = rootView.findViewById(R.id.stand_by_recyclerview);
    if (standByRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.stand_by_recyclerview));
    }
    // The LinearLayout cast comes after every child check has passed, so a missing child is always
    // reported before a wrong root type.
    return new FragmentStandbyBinding((LinearLayout) rootView, coordinator, designBottomSheet, standByRecyclerview);
  }
}
