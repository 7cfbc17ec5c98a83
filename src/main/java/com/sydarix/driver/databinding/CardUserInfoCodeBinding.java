/*
 * Turns an inflated card_user_info_code view into typed fields. inflate builds the view and passes
 * it to bind, which finds each required TextView by id and fails at once when one is missing. The
 * fields are final and set once in the private constructor, so a binding keeps the views of the
 * tree it was made from.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

/**
 * Binding for card_user_info_code: a CardView root holding the passenger's code and company.
 */
public final class CardUserInfoCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView userCode;

  @NonNull
  public final TextView userCompany;

  private CardUserInfoCodeBinding(@NonNull CardView rootView, @NonNull TextView userCode,
      @NonNull TextView userCompany) {
    this.rootView = rootView;
    this.userCode = userCode;
    this.userCompany = userCompany;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardUserInfoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent shape the layout params without attaching the
    // view; attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.card_user_info_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardUserInfoCodeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error names the first view not found, user_code before
    // user_company.
    int id;
    // A break leaves this block and skips the return, so control falls through to the throw.
    missingId: {
      id = R.id.user_code;
      TextView userCode = rootView.findViewById(id);
      if (userCode == null) {
        break missingId;
      }

      id = R.id.user_company;
      TextView userCompany = rootView.findViewById(id);
      if (userCompany == null) {
        break missingId;
      }

      // The root itself must be a CardView; any other view type fails this cast.
      return new CardUserInfoCodeBinding((CardView) rootView, userCode, userCompany);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
