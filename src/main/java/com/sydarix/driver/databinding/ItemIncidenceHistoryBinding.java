/*
 * Binds the item_incidence_history layout, a CardView root holding a Barrier, four TextViews and
 * an ImageView, to one object with typed fields. Both inflate overloads inflate the layout and
 * hand its root to bind. bind can also be called directly on a root already inflated from this
 * layout. bind resolves the six children by id in a fixed order and constructs the object only
 * when all of them are found, so each public field is non-null from then on.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

public final class ItemIncidenceHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView itemIncidenceDate;

  @NonNull
  public final TextView itemIncidenceHour;

  @NonNull
  public final ImageView itemIncidenceIcNext;

  @NonNull
  public final TextView itemIncidenceName;

  @NonNull
  public final TextView itemIncidenceReportTo;

  private ItemIncidenceHistoryBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull TextView itemIncidenceDate, @NonNull TextView itemIncidenceHour,
      @NonNull ImageView itemIncidenceIcNext, @NonNull TextView itemIncidenceName,
      @NonNull TextView itemIncidenceReportTo) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.itemIncidenceDate = itemIncidenceDate;
    this.itemIncidenceHour = itemIncidenceHour;
    this.itemIncidenceIcNext = itemIncidenceIcNext;
    this.itemIncidenceName = itemIncidenceName;
    this.itemIncidenceReportTo = itemIncidenceReportTo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncidenceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to take layout params from, so the root's
    // layout_ attributes are dropped and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncidenceHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, because with attach true
    // inflate would return parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_incidence_history, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncidenceHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.item_incidence_date;
      TextView itemIncidenceDate = rootView.findViewById(id);
      if (itemIncidenceDate == null) {
        break missingId;
      }

      id = R.id.item_incidence_hour;
      TextView itemIncidenceHour = rootView.findViewById(id);
      if (itemIncidenceHour == null) {
        break missingId;
      }

      id = R.id.item_incidence_ic_next;
      ImageView itemIncidenceIcNext = rootView.findViewById(id);
      if (itemIncidenceIcNext == null) {
        break missingId;
      }

      id = R.id.item_incidence_name;
      TextView itemIncidenceName = rootView.findViewById(id);
      if (itemIncidenceName == null) {
        break missingId;
      }

      id = R.id.item_incidence_report_to;
      TextView itemIncidenceReportTo = rootView.findViewById(id);
      if (itemIncidenceReportTo == null) {
        break missingId;
      }

      return new ItemIncidenceHistoryBinding((CardView) rootView, barrier, itemIncidenceDate,
          itemIncidenceHour, itemIncidenceIcNext, itemIncidenceName, itemIncidenceReportTo);
    }
    // Example: if barrier and item_incidence_date are found but item_incidence_hour is not, id
    // still holds R.id.item_incidence_hour and the message ends with a name of the form
    // package:id/item_incidence_hour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
