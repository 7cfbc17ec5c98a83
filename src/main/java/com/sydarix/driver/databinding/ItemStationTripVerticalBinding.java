/*
 * Binds the item_station_trip_vertical layout, a ConstraintLayout root with three required
 * TextViews, to one object with typed fields. The inflate overloads inflate the layout and pass
 * its root to bind. bind looks up the three views in order and either constructs the object or
 * throws, naming the first missing id.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

public final class ItemStationTripVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtAmPmSchedule;

  @NonNull
  public final TextView txtNameLocationPickup;

  @NonNull
  public final TextView txtSchedule;

  private ItemStationTripVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtAmPmSchedule, @NonNull TextView txtNameLocationPickup,
      @NonNull TextView txtSchedule) {
    this.rootView = rootView;
    this.txtAmPmSchedule = txtAmPmSchedule;
    this.txtNameLocationPickup = txtNameLocationPickup;
    this.txtSchedule = txtSchedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationTripVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationTripVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_station_trip_vertical, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationTripVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // The root cast runs last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only when all three views exist.
      return new ItemStationTripVerticalBinding((ConstraintLayout) rootView, txtAmPmSchedule,
          txtNameLocationPickup, txtSchedule);
    }
    // Example: if txt_am_pm_schedule is found but txt_name_location_pickup is not, id holds that
    // second id and the message ends with package:id/txt_name_location_pickup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
