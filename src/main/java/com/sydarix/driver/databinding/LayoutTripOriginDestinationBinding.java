/*
 * Wraps the trip origin and destination layout so callers reach its views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree from
 * R.layout.layout_trip_origin_destination and passes it to bind, which resolves each view by id
 * once and hands them all to the private constructor. bind can also be called directly on a tree
 * that is already inflated. Twelve child views are required and cause a throw when absent, while
 * scheduleTrip alone may be null.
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

public final class LayoutTripOriginDestinationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; bind casts it to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView departurePickup;

  @NonNull
  public final TextView departurePickupDropoff;

  @NonNull
  public final ImageView icVan;

  /**
   * bind stores whatever the schedule_trip lookup returns without checking it, so this is null
   * whenever the tree lacks that view; callers must test it before use.
   */
  @Nullable
  public final LinearLayout scheduleTrip;

  @NonNull
  public final LinearLayout tollRack;

  @NonNull
  public final LinearLayout tollRoadContent;

  @NonNull
  public final LinearLayout tripInfo;

  @NonNull
  public final TextView txtAddressLocationDropoff;

  @NonNull
  public final TextView txtAddressLocationPickup;

  @NonNull
  public final TextView txtNameLocationDropoff;

  @NonNull
  public final TextView txtNameLocationPickup;

  @NonNull
  public final TextView txtRack;

  @NonNull
  public final TextView txtTollRoad;

  private LayoutTripOriginDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView departurePickup, @NonNull TextView departurePickupDropoff,
      @NonNull ImageView icVan, @Nullable LinearLayout scheduleTrip, @NonNull LinearLayout tollRack,
      @NonNull LinearLayout tollRoadContent, @NonNull LinearLayout tripInfo,
      @NonNull TextView txtAddressLocationDropoff, @NonNull TextView txtAddressLocationPickup,
      @NonNull TextView txtNameLocationDropoff, @NonNull TextView txtNameLocationPickup,
      @NonNull TextView txtRack, @NonNull TextView txtTollRoad) {
    this.rootView = rootView;
    this.departurePickup = departurePickup;
    this.departurePickupDropoff = departurePickupDropoff;
    this.icVan = icVan;
    this.scheduleTrip = scheduleTrip;
    this.tollRack = tollRack;
    this.tollRoadContent = tollRoadContent;
    this.tripInfo = tripInfo;
    this.txtAddressLocationDropoff = txtAddressLocationDropoff;
    this.txtAddressLocationPickup = txtAddressLocationPickup;
    this.txtNameLocationDropoff = txtNameLocationDropoff;
    this.txtNameLocationPickup = txtNameLocationPickup;
    this.txtRack = txtRack;
    this.txtTollRoad = txtTollRoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes are not turned into layout params, and the
   * view is returned unattached.
   */
  @NonNull
  public static LayoutTripOriginDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripOriginDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own top element, which
    // bind needs for its cast; a given parent only supplies layout params here, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.layout_trip_origin_destination, parent, false);
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripOriginDestinationBinding bind(@NonNull View rootView) {
    // Set before each required lookup so that, when a lookup fails, it still holds the id that was
    // not found.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and falling through
    // to the throw. Lookups run in a fixed order, so only the first missing view is reported: if
    // both ic_van and txt_rack are absent, the block stops at ic_van and the message names it.
    missingId: {
      id = R.id.departure_pickup;
      TextView departurePickup = rootView.findViewById(id);
      if (departurePickup == null) {
        break missingId;
      }

      id = R.id.departure_pickup_dropoff;
      TextView departurePickupDropoff = rootView.findViewById(id);
      if (departurePickupDropoff == null) {
        break missingId;
      }

      id = R.id.ic_van;
      ImageView icVan = rootView.findViewById(id);
      if (icVan == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      LinearLayout scheduleTrip = rootView.findViewById(R.id.schedule_trip);

      // The optional lookup above leaves id untouched, so the error message can never name
      // schedule_trip.
      id = R.id.toll_rack;
      LinearLayout tollRack = rootView.findViewById(id);
      if (tollRack == null) {
        break missingId;
      }

      id = R.id.toll_road_content;
      LinearLayout tollRoadContent = rootView.findViewById(id);
      if (tollRoadContent == null) {
        break missingId;
      }

      id = R.id.trip_info;
      LinearLayout tripInfo = rootView.findViewById(id);
      if (tripInfo == null) {
        break missingId;
      }

      id = R.id.txt_address_location_dropoff;
      TextView txtAddressLocationDropoff = rootView.findViewById(id);
      if (txtAddressLocationDropoff == null) {
        break missingId;
      }

      id = R.id.txt_address_location_pickup;
      TextView txtAddressLocationPickup = rootView.findViewById(id);
      if (txtAddressLocationPickup == null) {
        break missingId;
      }

      id = R.id.txt_name_location_dropoff;
      TextView txtNameLocationDropoff = rootView.findViewById(id);
      if (txtNameLocationDropoff == null) {
        break missingId;
      }

      id = R.id.txt_name_location_pickup;
      TextView txtNameLocationPickup = rootView.findViewById(id);
      if (txtNameLocationPickup == null) {
        break missingId;
      }

      id = R.id.txt_rack;
      TextView txtRack = rootView.findViewById(id);
      if (txtRack == null) {
        break missingId;
      }

      id = R.id.txt_toll_road;
      TextView txtTollRoad = rootView.findViewById(id);
      if (txtTollRoad == null) {
        break missingId;
      }

      // Reached only when all twelve required views were found; the cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new LayoutTripOriginDestinationBinding((ConstraintLayout) rootView, departurePickup,
          departurePickupDropoff, icVan, scheduleTrip, tollRack, tollRoadContent, tripInfo,
          txtAddressLocationDropoff, txtAddressLocationPickup, txtNameLocationDropoff,
          txtNameLocationPickup, txtRack, txtTollRoad);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as
    // com.sydarix.driver:id/txt_rack, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
