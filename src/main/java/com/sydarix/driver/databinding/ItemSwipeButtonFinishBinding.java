/*
 * Binds the item_swipe_button_finish layout, a ConstraintLayout root holding a CardView and a
 * SwipeButton, to one object with typed fields. The inflate overloads inflate the layout and hand
 * its root to bind, which builds the object only when both views are found.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;
import com.sydarix.driver.presentation.ui.customviews.SwipeButton;

public final class ItemSwipeButtonFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardTrip;

  @NonNull
  public final SwipeButton finish;

  private ItemSwipeButtonFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardTrip, @NonNull SwipeButton finish) {
    this.rootView = rootView;
    this.cardTrip = cardTrip;
    this.finish = finish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwipeButtonFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwipeButtonFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root. parent, if any, only supplies layout
    // params, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_swipe_button_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwipeButtonFinishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_trip;
      CardView cardTrip = rootView.findViewById(id);
      if (cardTrip == null) {
        break missingId;
      }

      id = R.id.finish;
      // A view with id finish that is not a SwipeButton fails here with ClassCastException rather
      // than the missing-view exception.
      SwipeButton finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      return new ItemSwipeButtonFinishBinding((ConstraintLayout) rootView, cardTrip, finish);
    }
    // Example: with card_trip present and finish absent, the message ends with package:id/finish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
