/*
 * Binds the item_station_trip layout to one object with typed fields. Its ConstraintLayout root
 * has fourteen required children: a CardView, a SwipeButton, a FrameLayout, four ImageViews, four
 * line Views, a TextView, a nested ConstraintLayout and one more View. Either inflate overload
 * inflates the layout and passes its root to bind. bind checks the children by id one at a time
 * and records each id before its lookup, so the failure message names the first missing view. Only
 * a complete lookup reaches the private constructor, so every field of an instance is non-null.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;
import com.sydarix.driver.presentation.ui.customviews.SwipeButton;

public final class ItemStationTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardTrip;

  @NonNull
  public final SwipeButton checkin;

  @NonNull
  public final FrameLayout contentRow;

  @NonNull
  public final ImageView icCheck;

  @NonNull
  public final ImageView icStation;

  @NonNull
  public final ImageView icStationCheck;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View line1Bottom;

  @NonNull
  public final View line1Top;

  @NonNull
  public final View line2Bottom;

  @NonNull
  public final View line2Top;

  @NonNull
  public final TextView txtTotalUsers;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final View view;

  private ItemStationTripBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardTrip,
      @NonNull SwipeButton checkin, @NonNull FrameLayout contentRow, @NonNull ImageView icCheck,
      @NonNull ImageView icStation, @NonNull ImageView icStationCheck, @NonNull ImageView imageView,
      @NonNull View line1Bottom, @NonNull View line1Top, @NonNull View line2Bottom,
      @NonNull View line2Top, @NonNull TextView txtTotalUsers, @NonNull ConstraintLayout userInfo,
      @NonNull View view) {
    // bind passes arguments to this constructor by position, so swapping two same-typed arguments
    // such as line1Top and line1Bottom would still compile but bind the wrong views.
    this.rootView = rootView;
    this.cardTrip = cardTrip;
    this.checkin = checkin;
    this.contentRow = contentRow;
    this.icCheck = icCheck;
    this.icStation = icStation;
    this.icStationCheck = icStationCheck;
    this.imageView = imageView;
    this.line1Bottom = line1Bottom;
    this.line1Top = line1Top;
    this.line2Bottom = line2Bottom;
    this.line2Top = line2Top;
    this.txtTotalUsers = txtTotalUsers;
    this.userInfo = userInfo;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationTripBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped and the returned root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, which bind needs; with true it would
    // return parent instead.
    View root = inflater.inflate(R.layout.item_station_trip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationTripBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_trip;
      // Lookups search rootView and its descendants. If two descendants share an id, findViewById
      // returns the first one in its depth-first traversal and the other is not bound.
      CardView cardTrip = rootView.findViewById(id);
      if (cardTrip == null) {
        break missingId;
      }

      id = R.id.checkin;
      SwipeButton checkin = rootView.findViewById(id);
      if (checkin == null) {
        break missingId;
      }

      id = R.id.content_row;
      FrameLayout contentRow = rootView.findViewById(id);
      if (contentRow == null) {
        break missingId;
      }

      id = R.id.ic_check;
      ImageView icCheck = rootView.findViewById(id);
      if (icCheck == null) {
        break missingId;
      }

      id = R.id.ic_station;
      ImageView icStation = rootView.findViewById(id);
      if (icStation == null) {
        break missingId;
      }

      id = R.id.ic_station_check;
      ImageView icStationCheck = rootView.findViewById(id);
      if (icStationCheck == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.line_1_bottom;
      View line1Bottom = rootView.findViewById(id);
      if (line1Bottom == null) {
        break missingId;
      }

      id = R.id.line_1_top;
      View line1Top = rootView.findViewById(id);
      if (line1Top == null) {
        break missingId;
      }

      id = R.id.line_2_bottom;
      View line2Bottom = rootView.findViewById(id);
      if (line2Bottom == null) {
        break missingId;
      }

      id = R.id.line_2_top;
      View line2Top = rootView.findViewById(id);
      if (line2Top == null) {
        break missingId;
      }

      id = R.id.txt_total_users;
      TextView txtTotalUsers = rootView.findViewById(id);
      if (txtTotalUsers == null) {
        break missingId;
      }

      id = R.id.user_info;
      ConstraintLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed; a root of another class fails
      // here with ClassCastException.
      return new ItemStationTripBinding((ConstraintLayout) rootView, cardTrip, checkin, contentRow,
          icCheck, icStation, icStationCheck, imageView, line1Bottom, line1Top, line2Bottom,
          line2Top, txtTotalUsers, userInfo, view);
    }
    // Example: if line_1_bottom is found but line_1_top is not, id holds R.id.line_1_top and the
    // exception message ends with package:id/line_1_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
