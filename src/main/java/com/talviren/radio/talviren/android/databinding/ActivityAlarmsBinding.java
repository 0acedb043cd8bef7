/*
 * Wraps the activity_alarms layout in a typed holder that exposes its toolbar and its
 * MultiAlarmView, with the LinearLayout root returned by getRoot. Both inflate overloads route
 * through bind, so inflating a new tree and adopting an existing one perform the same lookups and
 * checks.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;
import fr.talviren.alarm.ui.MultiAlarmView;

/**
 * View binding for R.layout.activity_alarms, written by hand: the root view and one field per view with an id.
 */
public final class ActivityAlarmsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar alarmsToolbar;
  public final MultiAlarmView alarmsMultialarmview;

  private ActivityAlarmsBinding(LinearLayout rootView, Toolbar alarmsToolbar, MultiAlarmView alarmsMultialarmview) {
    this.rootView = rootView;
    this.alarmsToolbar = alarmsToolbar;
    this.alarmsMultialarmview = alarmsMultialarmview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root's layout params are not generated from any
   * parent, and the tree is attached nowhere.
   */
  public static ActivityAlarmsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAlarmsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alarms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAlarmsBinding bind(View rootView) {
    // Checks run in field order, so when several ids are missing the exception names the toolbar
    // first. getResourceName turns the numeric id into its readable resource name for the message.
    Toolbar alarmsToolbar = rootView.findViewById(R.id.alarms_toolbar);
    if (alarmsToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.alarms_toolbar));
    }
    MultiAlarmView alarmsMultialarmview = rootView.findViewById(R.id.alarms_multialarmview);
    if (alarmsMultialarmview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.alarms_multialarmview));
    }
    return new ActivityAlarmsBinding((LinearLayout) rootView, alarmsToolbar, alarmsMultialarmview);
  }
}
