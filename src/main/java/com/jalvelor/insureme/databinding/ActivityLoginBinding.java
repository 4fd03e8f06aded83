/*
 * Binds the activity_login layout, which has a ConstraintLayout root, to seven typed child
 * references: two AppCompatButtons, a CheckBox, two LinearLayouts and two EditTexts. inflate
 * creates the tree and hands it to bind. bind resolves each child by id in declaration order and
 * constructs the binding only when all seven resolve. A missing child aborts with a
 * NullPointerException carrying the resource name of the first id not found, so the later ids are
 * never checked.
 */
package com.jalvelor.insureme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvelor.insureme.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout llRemeberme;

  @NonNull
  public final LinearLayout loginLinLayout;

  @NonNull
  public final EditText txtIDNumber;

  @NonNull
  public final EditText txtUserName;

  /**
   * Only bind calls this, and only once every lookup has succeeded, so none of the public fields
   * is ever null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnRegister,
      @NonNull CheckBox checkbox, @NonNull LinearLayout llRemeberme,
      @NonNull LinearLayout loginLinLayout, @NonNull EditText txtIDNumber,
      @NonNull EditText txtUserName) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.checkbox = checkbox;
    this.llRemeberme = llRemeberme;
    this.loginLinLayout = loginLinLayout;
    this.txtIDNumber = txtIDNumber;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a standalone root, equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params for the root from it, while the
    // false flag leaves attaching to the check below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnLogin;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      AppCompatButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from the appcompat library's R class, so the CheckBox
      // in the layout must carry that shared id rather than one declared by the app.
      id = androidx.appcompat.R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ll_remeberme;
      LinearLayout llRemeberme = ViewBindings.findChildViewById(rootView, id);
      if (llRemeberme == null) {
        break missingId;
      }

      id = R.id.loginLinLayout;
      LinearLayout loginLinLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLinLayout == null) {
        break missingId;
      }

      id = R.id.txtIDNumber;
      EditText txtIDNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtIDNumber == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      EditText txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, btnRegister, checkbox,
          llRemeberme, loginLinLayout, txtIDNumber, txtUserName);
    }
    // For example, if btnLogin is absent, id still holds R.id.btnLogin and the message ends with
    // its name in package:type/entry form, such as com.jalvelor.insureme:id/btnLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
