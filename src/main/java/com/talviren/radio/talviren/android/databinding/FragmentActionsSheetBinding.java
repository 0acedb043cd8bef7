/*
 * Binds the fragment_actions_sheet layout: a CoordinatorLayout, a design_bottom_sheet view and the
 * actions_sheet_recyclerview RecyclerView, under a LinearLayout root. bind checks the three ids in
 * order and builds the binding only when all are found, so each field is non-null afterwards.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_actions_sheet, written by hand: the root view and one field per view with an id.
 */
public final class FragmentActionsSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CoordinatorLayout coordinator;
  /**
   * Typed as plain View, so any view class with this id is accepted without a cast failure.
   * Callers that need a specific type must cast it themselves.
   */
  public final View designBottomSheet;
  public final RecyclerView actionsSheetRecyclerview;

  private FragmentActionsSheetBinding(LinearLayout rootView, CoordinatorLayout coordinator, View designBottomSheet, RecyclerView actionsSheetRecyclerview) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.designBottomSheet = designBottomSheet;
    this.actionsSheetRecyclerview = actionsSheetRecyclerview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentActionsSheetBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentActionsSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_actions_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentActionsSheetBinding bind(View rootView) {
    CoordinatorLayout coordinator = rootView.findViewById(R.id.coordinator);
    if (coordinator == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.coordinator));
    }
    // Assigning to View never narrows the type, so only a missing id can fail this step.
    View designBottomSheet = rootView.findViewById(R.id.design_bottom_sheet);
    if (designBottomSheet == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.design_bottom_sheet));
    }
    RecyclerView actionsSheetRecyclerview = rootView.findViewById(R.id.actions_sheet_recyclerview);
    if (actionsSheetRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actions_sheet_recyclerview));
    }
    // The root cast is the last check. A root that is not a LinearLayout throws ClassCastException
    // after all lookups have succeeded.
    return new FragmentActionsSheetBinding((LinearLayout) rootView, coordinator, designBottomSheet, actionsSheetRecyclerview);
  }
}
