/*
 * Binds the activity_policy layout, rooted at a NestedScrollView, to a LinearLayout, an untyped
 * View and a TextView. bind checks the three ids one after another. It creates the binding only if
 * every lookup succeeds, and otherwise throws a NullPointerException with the resource name of the
 * first missing id. Both inflate overloads funnel into bind, so a layout lacking any of these
 * children fails at inflation time rather than on later use.
 */
package com.jalvelor.insureme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvelor.insureme.R;

public final class ActivityPolicyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout LinLayoutPolicy;

  /**
   * Typed as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View PolicyAppBar;

  @NonNull
  public final TextView txtPolicyHeader;

  private ActivityPolicyBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout LinLayoutPolicy, @NonNull View PolicyAppBar,
      @NonNull TextView txtPolicyHeader) {
    this.rootView = rootView;
    this.LinLayoutPolicy = LinLayoutPolicy;
    this.PolicyAppBar = PolicyAppBar;
    this.txtPolicyHeader = txtPolicyHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; parent, when given, only shapes its layout params here.
    View root = inflater.inflate(R.layout.activity_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.LinLayoutPolicy;
      LinearLayout LinLayoutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (LinLayoutPolicy == null) {
        break missingId;
      }

      id = R.id.PolicyAppBar;
      View PolicyAppBar = ViewBindings.findChildViewById(rootView, id);
      if (PolicyAppBar == null) {
        break missingId;
      }

      id = R.id.txtPolicyHeader;
      TextView txtPolicyHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtPolicyHeader == null) {
        break missingId;
      }

      // The cast holds only if the layout's root element is a NestedScrollView; otherwise a
      // ClassCastException is thrown here.
      return new ActivityPolicyBinding((NestedScrollView) rootView, LinLayoutPolicy, PolicyAppBar,
          txtPolicyHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
