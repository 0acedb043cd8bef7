/*
 * Binds fragment_started_diffusions: a LinearLayout root around a coordinator, a toolbar, the
 * list, a loading spinner and two ErrorView instances, one under the error id and one under the
 * empty id. Callers create it through an inflate overload or through bind. bind looks up the six
 * children in order and stops at the first missing one, and the private constructor only stores
 * what bind found. No view state is set here, so the caller decides which of list, spinner, error
 * and empty view is visible.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.talviren.design.molecules.error.ErrorView;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.fragment_started_diffusions, written by hand: the root view and one field per view with an id
 * that StartedDiffusionsFragment reads.
 */
public final class FragmentStartedDiffusionsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CoordinatorLayout startedDiffusionsCoordinatorlayout;
  public final Toolbar startedDiffusionsToolbar;
  public final RecyclerView startedDiffusionsRecyclerview;
  public final ProgressBar startedDiffusionsLoading;
  /**
   * The error and empty fields share the ErrorView type, so only the ids tell them apart. Swapping
   * the ids in the layout would still bind without complaint, with each field then pointing at the
   * other view.
   */
  public final ErrorView startedDiffusionsError;
  public final ErrorView startedDiffusionsEmpty;

  /**
   * The two ErrorView parameters sit next to each other. Passing them in the wrong order would
   * compile and silently swap the fields.
   */
  private FragmentStartedDiffusionsBinding(LinearLayout rootView, CoordinatorLayout startedDiffusionsCoordinatorlayout, Toolbar startedDiffusionsToolbar, RecyclerView startedDiffusionsRecyclerview, ProgressBar startedDiffusionsLoading, ErrorView startedDiffusionsError, ErrorView startedDiffusionsEmpty) {
    this.rootView = rootView;
    this.startedDiffusionsCoordinatorlayout = startedDiffusionsCoordinatorlayout;
    this.startedDiffusionsToolbar = startedDiffusionsToolbar;
    this.startedDiffusionsRecyclerview = startedDiffusionsRecyclerview;
    this.startedDiffusionsLoading = startedDiffusionsLoading;
    this.startedDiffusionsError = startedDiffusionsError;
    this.startedDiffusionsEmpty = startedDiffusionsEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentStartedDiffusionsBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied. The result is a detached tree
    // the caller adds wherever it needs.
    return inflate(inflater, null, false);
  }

  public static FragmentStartedDiffusionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the layout root comes back from inflate. Attaching happens by
    // addView below, which throws NullPointerException if parent is null and attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_started_diffusions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStartedDiffusionsBinding bind(View rootView) {
    // The coordinator is a child found by id, not the root, so it must carry this id somewhere
    // under the LinearLayout.
    CoordinatorLayout startedDiffusionsCoordinatorlayout = rootView.findViewById(R.id.started_diffusions_coordinatorlayout);
    if (startedDiffusionsCoordinatorlayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusions_coordinatorlayout));
    }
    Toolbar startedDiffusionsToolbar = rootView.findViewById(R.id.started_diffusions_toolbar);
    if (startedDiffusionsToolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusions_toolbar));
    }
    RecyclerView startedDiffusionsRecyclerview = rootView.findViewById(R.id.started_diffusions_recyclerview);
    if (startedDiffusionsRecyclerview == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusions_recyclerview));
    }
    ProgressBar startedDiffusionsLoading = rootView.findViewById(R.id.started_diffusions_loading);
    if (startedDiffusionsLoading == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusions_loading));
    }
    // A view with this id that is not an ErrorView fails at this assignment with
    // ClassCastException, before the null check is reached.
    ErrorView startedDiffusionsError = rootView.findViewById(R.id.started_diffusions_error);
    if (startedDiffusionsError == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusions_error));
    }
    // This is the last of the six lookups. Reaching the next line means every id was found with a
    // matching type.
    ErrorView startedDiffusionsEmpty = rootView.findViewById(R.id.started_diffusions_empty);
    if (startedDiffusionsEmpty == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.started_diffusions_empty));
    }
    // The root cast runs only after all six lookups pass. A root that is not a LinearLayout fails
    // here with ClassCastException.
    return new FragmentStartedDiffusionsBinding((LinearLayout) rootView, startedDiffusionsCoordinatorlayout, startedDiffusionsToolbar, startedDiffusionsRecyclerview, startedDiffusionsLoading, startedDiffusionsError, startedDiffusionsEmpty);
  }
}
