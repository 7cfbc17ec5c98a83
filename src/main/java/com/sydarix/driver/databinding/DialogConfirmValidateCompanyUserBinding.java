/*
 * Gives typed access to the dialog_confirm_validate_company_user layout: a ConstraintLayout root
 * with cancel and confirm buttons, a title and a description. The inflate overloads create the
 * tree and end in bind. bind resolves the four child ids in a fixed order and throws on the first
 * one that is absent, so any binding it returns has every field filled.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

public final class DialogConfirmValidateCompanyUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * The constructor is reachable only from bind, which guarantees that each argument was found in
   * the tree beneath rootView.
   */
  private DialogConfirmValidateCompanyUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmValidateCompanyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmValidateCompanyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below rather than by the inflater. A
    // non-null parent still lends its layout params, and a null parent combined with true fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_confirm_validate_company_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmValidateCompanyUserBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it identifies the view that was missing.
    int id;
    missingId: {
      // The order here decides which id is reported when several are absent. For example, if both
      // the cancel button and the title are missing, only button_cancel is named.
      id = R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, even though all
      // four children were found.
      return new DialogConfirmValidateCompanyUserBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, description, title);
    }
    // For example, a missing confirm button leaves id set to R.id.button_confirm. Its resource
    // name, in package:id/entry form, is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
