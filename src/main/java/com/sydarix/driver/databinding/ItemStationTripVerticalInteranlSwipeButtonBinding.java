/*
 * Binds the item_station_trip_vertical_interanl_swipe_button layout to one object with typed
 * fields. Its ConstraintLayout root holds an ImageView, four TextViews, a nested ConstraintLayout
 * and a plain View. Both inflate overloads end in bind, which resolves the seven children by id in
 * a fixed order. The private constructor runs only after all of them are found, so every field is
 * non-null; otherwise bind throws with the resource name of the first missing id.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

public final class ItemStationTripVerticalInteranlSwipeButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView txtAmPmSchedule;

  @NonNull
  public final TextView txtNameLocationPickup;

  @NonNull
  public final TextView txtSchedule;

  @NonNull
  public final TextView txtTotalUsers;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final View view;

  /**
   * Four TextView arguments come in a row, so the positional order bind uses decides which text
   * field each view lands in, and the compiler cannot catch a swap.
   */
  private ItemStationTripVerticalInteranlSwipeButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView txtAmPmSchedule,
      @NonNull TextView txtNameLocationPickup, @NonNull TextView txtSchedule,
      @NonNull TextView txtTotalUsers, @NonNull ConstraintLayout userInfo, @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.txtAmPmSchedule = txtAmPmSchedule;
    this.txtNameLocationPickup = txtNameLocationPickup;
    this.txtSchedule = txtSchedule;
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
  public static ItemStationTripVerticalInteranlSwipeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationTripVerticalInteranlSwipeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root for bind. parent only supplies layout
    // params, and a null parent drops the root's layout_ attributes.
    View root = inflater.inflate(R.layout.item_station_trip_vertical_interanl_swipe_button, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationTripVerticalInteranlSwipeButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txt_am_pm_schedule;
      TextView txtAmPmSchedule = rootView.findViewById(id);
      if (txtAmPmSchedule == null) {
        break missingId;
      }

      id = R.id.txt_name_location_pickup;
      TextView txtNameLocationPickup = rootView.findViewById(id);
      if (txtNameLocationPickup == null) {
        break missingId;
      }

      id = R.id.txt_schedule;
      TextView txtSchedule = rootView.findViewById(id);
      if (txtSchedule == null) {
        break missingId;
      }

      id = R.id.txt_total_users;
      TextView txtTotalUsers = rootView.findViewById(id);
      if (txtTotalUsers == null) {
        break missingId;
      }

      id = R.id.user_info;
      // A view with this id that is not a ConstraintLayout fails at this assignment with
      // ClassCastException, because findViewById is generic.
      ConstraintLayout userInfo = rootView.findViewById(id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new ItemStationTripVerticalInteranlSwipeButtonBinding((ConstraintLayout) rootView,
          imageView, txtAmPmSchedule, txtNameLocationPickup, txtSchedule, txtTotalUsers, userInfo,
          view);
    }
    // Example: if the first five views exist and user_info does not, id holds R.id.user_info and
    // the message ends with package:id/user_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
