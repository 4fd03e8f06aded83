/*
 * Binds the service_station_layout layout, a ConstraintLayout root holding an ImageButton, a
 * LinearLayout and a TextView, with the same shape as the policy item binding. bind is the one
 * place that validates the tree. It resolves ids in the order imgServiceStationItem,
 * ll_serviceStation_item, txtServiceStationName and constructs the binding only if all three are
 * present. Any absent child ends the lookup early with a NullPointerException naming that id.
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

public final class ServiceStationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imgServiceStationItem;

  @NonNull
  public final LinearLayout llServiceStationItem;

  @NonNull
  public final TextView txtServiceStationName;

  /**
   * Stores the references as given. The fields are final, so the binding keeps the views found at
   * bind time even if the hierarchy changes later.
   */
  private ServiceStationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imgServiceStationItem, @NonNull LinearLayout llServiceStationItem,
      @NonNull TextView txtServiceStationName) {
    this.rootView = rootView;
    this.imgServiceStationItem = imgServiceStationItem;
    this.llServiceStationItem = llServiceStationItem;
    this.txtServiceStationName = txtServiceStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceStationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceStationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.service_station_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, addView throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceStationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.imgServiceStationItem;
      ImageButton imgServiceStationItem = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceStationItem == null) {
        break missingId;
      }

      id = R.id.ll_serviceStation_item;
      LinearLayout llServiceStationItem = ViewBindings.findChildViewById(rootView, id);
      if (llServiceStationItem == null) {
        break missingId;
      }

      id = R.id.txtServiceStationName;
      TextView txtServiceStationName = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceStationName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the root element to be a
      // ConstraintLayout.
      return new ServiceStationLayoutBinding((ConstraintLayout) rootView, imgServiceStationItem,
          llServiceStationItem, txtServiceStationName);
    }
    // For a missing txtServiceStationName, id still holds R.id.txtServiceStationName, so the
    // message names that id and not an earlier one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
