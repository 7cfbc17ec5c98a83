/*
 * Binds the item_itinerary layout to one object with typed fields. Its ConstraintLayout root holds
 * plain Views, an ImageView, a TripOriginDestinationView, a TextView and a nested
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind, the only
 * method that constructs an instance. bind looks up the six children by id in order and throws
 * with the first missing id's resource name, so no instance ever holds a null field.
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
import com.sydarix.driver.presentation.ui.customviews.TripOriginDestinationView;

public final class ItemItineraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View alphaBg;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TripOriginDestinationView layoutTripInfo;

  @NonNull
  public final TextView txtTotalUsers;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final View view;

  private ItemItineraryBinding(@NonNull ConstraintLayout rootView, @NonNull View alphaBg,
      @NonNull ImageView imageView, @NonNull TripOriginDestinationView layoutTripInfo,
      @NonNull TextView txtTotalUsers, @NonNull ConstraintLayout userInfo, @NonNull View view) {
    this.rootView = rootView;
    this.alphaBg = alphaBg;
    this.imageView = imageView;
    this.layoutTripInfo = layoutTripInfo;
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
  public static ItemItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and adding the root to it is left to the next
    // step, so the returned binding is always built on the layout root, not on parent.
    View root = inflater.inflate(R.layout.item_itinerary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemItineraryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alpha_bg;
      View alphaBg = rootView.findViewById(id);
      if (alphaBg == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_trip_info;
      // findViewById is generic, so a view that has this id but is not a TripOriginDestinationView
      // fails here with ClassCastException, not with the missing-view exception.
      TripOriginDestinationView layoutTripInfo = rootView.findViewById(id);
      if (layoutTripInfo == null) {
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

      // The root is cast only after all lookups, so a root that is not a ConstraintLayout is
      // reported by ClassCastException, and only when every child was found.
      return new ItemItineraryBinding((ConstraintLayout) rootView, alphaBg, imageView,
          layoutTripInfo, txtTotalUsers, userInfo, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
