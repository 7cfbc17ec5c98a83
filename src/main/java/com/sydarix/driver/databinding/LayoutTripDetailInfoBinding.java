/*
 * Binds the trip-detail info layout, a LinearLayout root, to nineteen typed fields. These are one
 * plain View, one LinearLayout, two ConstraintLayout containers, a SwipeButton, three ImageViews
 * and eleven TextViews. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves every view by id in declaration order and stops at the first id that yields no view,
 * throwing a NullPointerException that names it. Otherwise it hands all nineteen views to the
 * private constructor. The fields are final and assigned once, so each binding reflects exactly
 * one inflated tree.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;
import com.sydarix.driver.presentation.ui.customviews.SwipeButton;

public final class LayoutTripDetailInfoBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it without a cast of their own.
   */
  @NonNull
  public final View bgButton;

  @NonNull
  public final LinearLayout btnAttended;

  @NonNull
  public final ConstraintLayout btnValidateUsers;

  @NonNull
  public final TextView btnValidateUsersTxt;

  @NonNull
  public final SwipeButton checkOut;

  @NonNull
  public final ConstraintLayout contentPickupDropoffUsers;

  @NonNull
  public final ImageView icArrival;

  @NonNull
  public final ImageView icRowDown;

  @NonNull
  public final ImageView icRowUp;

  @NonNull
  public final TextView lblArrival;

  @NonNull
  public final TextView lblNumberVans;

  @NonNull
  public final TextView lblUserDown;

  @NonNull
  public final TextView lblUserUp;

  @NonNull
  public final TextView txtArrival;

  @NonNull
  public final TextView txtArrivalTime;

  @NonNull
  public final TextView txtCurrentStation;

  @NonNull
  public final TextView txtNumberVans;

  @NonNull
  public final TextView txtUserDown;

  @NonNull
  public final TextView txtUserUp;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private LayoutTripDetailInfoBinding(@NonNull LinearLayout rootView, @NonNull View bgButton,
      @NonNull LinearLayout btnAttended, @NonNull ConstraintLayout btnValidateUsers,
      @NonNull TextView btnValidateUsersTxt, @NonNull SwipeButton checkOut,
      @NonNull ConstraintLayout contentPickupDropoffUsers, @NonNull ImageView icArrival,
      @NonNull ImageView icRowDown, @NonNull ImageView icRowUp, @NonNull TextView lblArrival,
      @NonNull TextView lblNumberVans, @NonNull TextView lblUserDown, @NonNull TextView lblUserUp,
      @NonNull TextView txtArrival, @NonNull TextView txtArrivalTime,
      @NonNull TextView txtCurrentStation, @NonNull TextView txtNumberVans,
      @NonNull TextView txtUserDown, @NonNull TextView txtUserUp) {
    this.rootView = rootView;
    this.bgButton = bgButton;
    this.btnAttended = btnAttended;
    this.btnValidateUsers = btnValidateUsers;
    this.btnValidateUsersTxt = btnValidateUsersTxt;
    this.checkOut = checkOut;
    this.contentPickupDropoffUsers = contentPickupDropoffUsers;
    this.icArrival = icArrival;
    this.icRowDown = icRowDown;
    this.icRowUp = icRowUp;
    this.lblArrival = lblArrival;
    this.lblNumberVans = lblNumberVans;
    this.lblUserDown = lblUserDown;
    this.lblUserUp = lblUserUp;
    this.txtArrival = txtArrival;
    this.txtArrivalTime = txtArrivalTime;
    this.txtCurrentStation = txtCurrentStation;
    this.txtNumberVans = txtNumberVans;
    this.txtUserDown = txtUserDown;
    this.txtUserUp = txtUserUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the XML root's layout params are ignored and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's LinearLayout root, not the parent.
    // bind needs that root for its cast and its lookups.
    View root = inflater.inflate(R.layout.layout_trip_detail_info, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripDetailInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // The return at the end of this block runs only after all nineteen lookups succeed. id is
    // declared before the block so the error path after it can read the failing id.
    missingId: {
      id = R.id.bg_button;
      // This lookup needs no cast. Every later one assigns to a narrower type, so a view of the
      // wrong class under those ids throws ClassCastException rather than reaching its null check.
      View bgButton = rootView.findViewById(id);
      if (bgButton == null) {
        break missingId;
      }

      id = R.id.btn_attended;
      LinearLayout btnAttended = rootView.findViewById(id);
      if (btnAttended == null) {
        break missingId;
      }

      id = R.id.btn_validate_users;
      ConstraintLayout btnValidateUsers = rootView.findViewById(id);
      if (btnValidateUsers == null) {
        break missingId;
      }

      id = R.id.btn_validate_users_txt;
      TextView btnValidateUsersTxt = rootView.findViewById(id);
      if (btnValidateUsersTxt == null) {
        break missingId;
      }

      id = R.id.check_out;
      // The SwipeButton is only located here; any swipe handling is attached by code that holds
      // the binding.
      SwipeButton checkOut = rootView.findViewById(id);
      if (checkOut == null) {
        break missingId;
      }

      id = R.id.content_pickup_dropoff_users;
      ConstraintLayout contentPickupDropoffUsers = rootView.findViewById(id);
      if (contentPickupDropoffUsers == null) {
        break missingId;
      }

      id = R.id.ic_arrival;
      ImageView icArrival = rootView.findViewById(id);
      if (icArrival == null) {
        break missingId;
      }

      id = R.id.ic_row_down;
      ImageView icRowDown = rootView.findViewById(id);
      if (icRowDown == null) {
        break missingId;
      }

      id = R.id.ic_row_up;
      ImageView icRowUp = rootView.findViewById(id);
      if (icRowUp == null) {
        break missingId;
      }

      id = R.id.lbl_arrival;
      TextView lblArrival = rootView.findViewById(id);
      if (lblArrival == null) {
        break missingId;
      }

      id = R.id.lbl_number_vans;
      TextView lblNumberVans = rootView.findViewById(id);
      if (lblNumberVans == null) {
        break missingId;
      }

      id = R.id.lbl_user_down;
      TextView lblUserDown = rootView.findViewById(id);
      if (lblUserDown == null) {
        break missingId;
      }

      id = R.id.lbl_user_up;
      TextView lblUserUp = rootView.findViewById(id);
      if (lblUserUp == null) {
        break missingId;
      }

      id = R.id.txt_arrival;
      TextView txtArrival = rootView.findViewById(id);
      if (txtArrival == null) {
        break missingId;
      }

      id = R.id.txt_arrival_time;
      TextView txtArrivalTime = rootView.findViewById(id);
      if (txtArrivalTime == null) {
        break missingId;
      }

      id = R.id.txt_current_station;
      TextView txtCurrentStation = rootView.findViewById(id);
      if (txtCurrentStation == null) {
        break missingId;
      }

      id = R.id.txt_number_vans;
      TextView txtNumberVans = rootView.findViewById(id);
      if (txtNumberVans == null) {
        break missingId;
      }

      id = R.id.txt_user_down;
      TextView txtUserDown = rootView.findViewById(id);
      if (txtUserDown == null) {
        break missingId;
      }

      id = R.id.txt_user_up;
      TextView txtUserUp = rootView.findViewById(id);
      if (txtUserUp == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a LinearLayout, and any other class throws
      // ClassCastException.
      return new LayoutTripDetailInfoBinding((LinearLayout) rootView, bgButton, btnAttended,
          btnValidateUsers, btnValidateUsersTxt, checkOut, contentPickupDropoffUsers, icArrival,
          icRowDown, icRowUp, lblArrival, lblNumberVans, lblUserDown, lblUserUp, txtArrival,
          txtArrivalTime, txtCurrentStation, txtNumberVans, txtUserDown, txtUserUp);
    }
    // Example: if only txt_user_up were absent, all eighteen earlier lookups pass and id stays
    // R.id.txt_user_up. The message then ends with a name of the form package:id/txt_user_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
