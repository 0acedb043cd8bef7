/*
 * Binds the radio screen layout to three fields: a toolbar, a RecyclerView and an ErrorView held
 * as stateView. inflate builds the tree, optionally adds it to parent, and passes it to bind. bind
 * looks up the ids in that order and stops at the first one missing.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.molecules.error.ErrorView;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_radio, written by hand: the root view and one field per view with an id
 * that RadioFragment reads.
 */
public final class FragmentRadioBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar radioToolbar;
  public final RecyclerView radioList;
  /**
   * Required like the other fields; the binding stores no flag for which state this view is
   * showing.
   */
  public final ErrorView stateView;

  private FragmentRadioBinding(LinearLayout rootView, Toolbar radioToolbar, RecyclerView radioList, ErrorView stateView) {
    this.rootView = rootView;
    this.radioToolbar = radioToolbar;
    this.radioList = radioList;
    this.stateView = stateView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRadioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRadioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent. bind needs
    // that root to look up ids under it and to cast it.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRadioBinding bind(View rootView) {
    Toolbar radioToolbar = rootView.findViewById(R.id.radio_toolbar);
    if (radioToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_toolbar));
    }
    RecyclerView radioList = rootView.findViewById(R.id.radio_list);
    if (radioList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.radio_list));
    }
    // Checked last, so a layout missing both the list and this view reports radio_list.
    ErrorView stateView = rootView.findViewById(R.id.state_view);
    if (stateView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.state_view));
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new FragmentRadioBinding((LinearLayout) rootView, radioToolbar, radioList, stateView);
  }
}
