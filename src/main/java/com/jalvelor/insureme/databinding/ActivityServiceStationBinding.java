/*
 * Binds the activity_service_station layout, rooted at a ConstraintLayout, to a Button, a
 * Fotoapparat CameraView, a ProgressBar and a TextView. A binding is obtained through either
 * inflate overload, or by passing an already inflated root to bind. bind looks up the four
 * children by id in field order and throws a NullPointerException naming the first missing id. A
 * binding that is returned therefore holds all four views.
 */
package com.jalvelor.insureme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvelor.insureme.R;

import io.fotoapparat.view.CameraView;

public final class ActivityServiceStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScans;

  /**
   * Looked up under R.id.camera_view, a resource name that differs from this field's name; the
   * layout must declare that exact id.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ProgressBar progressBarIDScan;

  @NonNull
  public final TextView txtOut;

  private ActivityServiceStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnScans, @NonNull CameraView cameraView,
      @NonNull ProgressBar progressBarIDScan, @NonNull TextView txtOut) {
    this.rootView = rootView;
    this.btnScans = btnScans;
    this.cameraView = cameraView;
    this.progressBarIDScan = progressBarIDScan;
    this.txtOut = txtOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent and no parent-derived layout params; the caller is responsible
    // for placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_station, parent, false);
    if (attachToParent) {
      // Adding the root here, instead of through the inflater, keeps root pointing at the layout's
      // own root view, which is what bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceStationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnScans;
      Button btnScans = ViewBindings.findChildViewById(rootView, id);
      if (btnScans == null) {
        break missingId;
      }

      id = R.id.camera_view;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.progressBarIDScan;
      ProgressBar progressBarIDScan = ViewBindings.findChildViewById(rootView, id);
      if (progressBarIDScan == null) {
        break missingId;
      }

      id = R.id.txtOut;
      TextView txtOut = ViewBindings.findChildViewById(rootView, id);
      if (txtOut == null) {
        break missingId;
      }

      return new ActivityServiceStationBinding((ConstraintLayout) rootView, btnScans, cameraView,
          progressBarIDScan, txtOut);
    }
    // id was reassigned before each lookup, so it names exactly the view that failed. For example,
    // a missing progressBarIDScan produces a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
