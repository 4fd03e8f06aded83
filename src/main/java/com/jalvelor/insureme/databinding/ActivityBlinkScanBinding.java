/*
 * Holds typed references to the views of the activity_blink_scan layout, whose root is a
 * NestedScrollView. Both inflate overloads end in bind. bind looks up the four child views by id
 * in a fixed order and builds the binding only when all of them are found; otherwise it throws a
 * NullPointerException naming the first missing id. Callers reach the tree through getRoot and the
 * children through the public final fields, which are set once in the constructor and never
 * reassigned.
 */
package com.jalvelor.insureme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvelor.insureme.R;

public final class ActivityBlinkScanBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout LinLayoutScan;

  @NonNull
  public final View ScanAppBar;

  @NonNull
  public final ImageView imgDriver;

  @NonNull
  public final TextView txtScanHeader;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityBlinkScanBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout LinLayoutScan, @NonNull View ScanAppBar, @NonNull ImageView imgDriver,
      @NonNull TextView txtScanHeader) {
    this.rootView = rootView;
    this.LinLayoutScan = LinLayoutScan;
    this.ScanAppBar = ScanAppBar;
    this.imgDriver = imgDriver;
    this.txtScanHeader = txtScanHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlinkScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlinkScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so parent only supplies layout params
    // for the root. Attachment is done explicitly below, and bind then receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_blink_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlinkScanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.LinLayoutScan;
      LinearLayout LinLayoutScan = ViewBindings.findChildViewById(rootView, id);
      if (LinLayoutScan == null) {
        break missingId;
      }

      id = R.id.ScanAppBar;
      View ScanAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ScanAppBar == null) {
        break missingId;
      }

      id = R.id.imgDriver;
      ImageView imgDriver = ViewBindings.findChildViewById(rootView, id);
      if (imgDriver == null) {
        break missingId;
      }

      id = R.id.txtScanHeader;
      TextView txtScanHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtScanHeader == null) {
        break missingId;
      }

      return new ActivityBlinkScanBinding((NestedScrollView) rootView, LinLayoutScan, ScanAppBar,
          imgDriver, txtScanHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
