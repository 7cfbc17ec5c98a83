/*
 * Binds the item_reservation layout to one object with typed fields; its ConstraintLayout root
 * holds ten required children, including a SimpleDraweeView and four TextViews. Inflating through
 * either overload ends in bind, which looks up the children by id in a fixed order and throws with
 * the resource name of the first one missing. One field, constraintLayout, is not looked up at all
 * but is the root itself, so it and getRoot return the same object.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.sydarix.driver.R;

public final class ItemReservationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout badgeNewUser;

  @NonNull
  public final View bgItem;

  @NonNull
  public final ImageView checkReservation;

  /**
   * Refers to the same view as rootView; bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout contentReservation;

  @NonNull
  public final SimpleDraweeView imgUser;

  @NonNull
  public final TextView txtNameUser;

  @NonNull
  public final TextView txtRack;

  @NonNull
  public final TextView txtReservation;

  @NonNull
  public final TextView txtSeats;

  @NonNull
  public final View view2;

  private ItemReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout badgeNewUser, @NonNull View bgItem,
      @NonNull ImageView checkReservation, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout contentReservation, @NonNull SimpleDraweeView imgUser,
      @NonNull TextView txtNameUser, @NonNull TextView txtRack, @NonNull TextView txtReservation,
      @NonNull TextView txtSeats, @NonNull View view2) {
    this.rootView = rootView;
    this.badgeNewUser = badgeNewUser;
    this.bgItem = bgItem;
    this.checkReservation = checkReservation;
    this.constraintLayout = constraintLayout;
    this.contentReservation = contentReservation;
    this.imgUser = imgUser;
    this.txtNameUser = txtNameUser;
    this.txtRack = txtRack;
    this.txtReservation = txtReservation;
    this.txtSeats = txtSeats;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are dropped; the three-argument
    // overload keeps them when a parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; a true attachToParent with a null parent throws
    // NullPointerException at addView below.
    View root = inflater.inflate(R.layout.item_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReservationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.badge_new_user;
      ConstraintLayout badgeNewUser = rootView.findViewById(id);
      if (badgeNewUser == null) {
        break missingId;
      }

      id = R.id.bg_item;
      View bgItem = rootView.findViewById(id);
      if (bgItem == null) {
        break missingId;
      }

      id = R.id.check_reservation;
      ImageView checkReservation = rootView.findViewById(id);
      if (checkReservation == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps R.id.check_reservation and no break can occur. Because
      // the cast runs before the later lookups, a root that is not a ConstraintLayout throws
      // ClassCastException even if a later view is also missing.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.content_reservation;
      ConstraintLayout contentReservation = rootView.findViewById(id);
      if (contentReservation == null) {
        break missingId;
      }

      id = R.id.img_user;
      // A view with this id that is not a SimpleDraweeView fails at this assignment with
      // ClassCastException, since findViewById is generic.
      SimpleDraweeView imgUser = rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.txt_name_user;
      TextView txtNameUser = rootView.findViewById(id);
      if (txtNameUser == null) {
        break missingId;
      }

      id = R.id.txt_rack;
      TextView txtRack = rootView.findViewById(id);
      if (txtRack == null) {
        break missingId;
      }

      id = R.id.txt_reservation;
      TextView txtReservation = rootView.findViewById(id);
      if (txtReservation == null) {
        break missingId;
      }

      id = R.id.txt_seats;
      TextView txtSeats = rootView.findViewById(id);
      if (txtSeats == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      return new ItemReservationBinding((ConstraintLayout) rootView, badgeNewUser, bgItem,
          checkReservation, constraintLayout, contentReservation, imgUser, txtNameUser, txtRack,
          txtReservation, txtSeats, view2);
    }
    // Example: with every view up to txt_rack present and txt_reservation absent, id holds
    // R.id.txt_reservation and the message ends with package:id/txt_reservation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
