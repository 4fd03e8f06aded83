/*
 * Binds the policy_layout layout, a ConstraintLayout root holding an ImageButton, a LinearLayout
 * and a TextView. inflate builds the tree, optionally adds it to a parent, then delegates to bind.
 * bind resolves each child by id and, only when all three exist, stores them with the root in
 * final fields. The first id that cannot be found is turned into its resource name and reported
 * through a NullPointerException.
 */
package com.jalvelor.insureme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvelor.insureme.R;

public final class PolicyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imgPolicyItem;

  @NonNull
  public final LinearLayout llPolicyItem;

  @NonNull
  public final TextView txtPolicyName;

  /**
   * Takes the root and each child already resolved; it is private so that no binding can exist
   * with unchecked references.
   */
  private PolicyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imgPolicyItem, @NonNull LinearLayout llPolicyItem,
      @NonNull TextView txtPolicyName) {
    this.rootView = rootView;
    this.imgPolicyItem = imgPolicyItem;
    this.llPolicyItem = llPolicyItem;
    this.txtPolicyName = txtPolicyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching happens below, so the returned binding
    // still wraps this layout's root.
    View root = inflater.inflate(R.layout.policy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.imgPolicyItem;
      ImageButton imgPolicyItem = ViewBindings.findChildViewById(rootView, id);
      if (imgPolicyItem == null) {
        break missingId;
      }

      // The id resource is ll_Policy_Item while the field is llPolicyItem, so renaming the id in
      // the layout requires changing this reference too.
      id = R.id.ll_Policy_Item;
      LinearLayout llPolicyItem = ViewBindings.findChildViewById(rootView, id);
      if (llPolicyItem == null) {
        break missingId;
      }

      id = R.id.txtPolicyName;
      TextView txtPolicyName = ViewBindings.findChildViewById(rootView, id);
      if (txtPolicyName == null) {
        break missingId;
      }

      return new PolicyLayoutBinding((ConstraintLayout) rootView, imgPolicyItem, llPolicyItem,
          txtPolicyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
