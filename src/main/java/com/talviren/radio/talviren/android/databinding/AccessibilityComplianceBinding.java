/*
 * Inflates or wraps the accessibility_compliance layout and exposes its LinearLayout root, toolbar
 * and two text views as fields. Both inflate overloads end in bind, which looks up each view by id
 * and fails at once, naming the resource of the missing id.
 */
package com.talviren.radio.talviren.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.talviren.radio.talviren.android.R;

/**
 * View binding for R.layout.accessibility_compliance, written by hand: the root view and one field per view with an id.
 */
public final class AccessibilityComplianceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;
  public final TextView complianceText;
  public final TextView legalText;

  private AccessibilityComplianceBinding(LinearLayout rootView, Toolbar toolbar, TextView complianceText, TextView legalText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.complianceText = complianceText;
    this.legalText = legalText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AccessibilityComplianceBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any parent and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  public static AccessibilityComplianceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root's layout params suit the parent's
    // type; the root is added afterwards only if asked, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.accessibility_compliance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id; the root must be a LinearLayout, or
   * the cast at the end throws ClassCastException.
   */
  public static AccessibilityComplianceBinding bind(View rootView) {
    Toolbar toolbar = rootView.findViewById(R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    TextView complianceText = rootView.findViewById(R.id.compliance_text);
    if (complianceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compliance_text));
    }
    TextView legalText = rootView.findViewById(R.id.legal_text);
    if (legalText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.legal_text));
    }
    return new AccessibilityComplianceBinding((LinearLayout) rootView, toolbar, complianceText, legalText);
  }
}
