/*
 * Wraps the schedule-day layout, whose ConstraintLayout root holds one RecyclerView found by id.
 * The root is exposed twice, as rootView through getRoot and as
 * fragmentScheduleDayConstraintlayout. Both always refer to the same object.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_schedule_day, written by hand: the root view and one field per view with an id.
 */
public final class FragmentScheduleDayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Never looked up by id: bind passes the root in for it, so this field is the root itself.
   */
  public final ConstraintLayout fragmentScheduleDayConstraintlayout;
  public final RecyclerView fragmentScheduleDayRecyclerview;

  private FragmentScheduleDayBinding(ConstraintLayout rootView, ConstraintLayout fragmentScheduleDayConstraintlayout, RecyclerView fragmentScheduleDayRecyclerview) {
    this.rootView = rootView;
    this.fragmentScheduleDayConstraintlayout = fragmentScheduleDayConstraintlayout;
    this.fragmentScheduleDayRecyclerview = fragmentScheduleDayRecyclerview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentScheduleDayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentScheduleDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attachToRoot is false; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_schedule_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScheduleDayBinding bind(View rootView) {
    // The only id bind requires; if it is missing, the exception names
    // fragment_schedule_day_recyclerview.
    RecyclerView fragmentScheduleDayRecyclerview = rootView.findViewById(R.id.fragment_schedule_day_recyclerview);
    if (fragmentScheduleDayRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.fragment_schedule_day_recyclerview));
    }
    // Both casts apply to the same object. A root of another type fails on the first cast with
    // ClassCastException.
    return new FragmentScheduleDayBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, fragmentScheduleDayRecyclerview);
  }
}
