/*
 * Binds the itinerary-screen layout, a ConstraintLayout root, to six typed fields. These are a
 * RecyclerView, two ConstraintLayout tabs, two date TextViews and a nested binding for an included
 * layout. Both inflate overloads inflate the layout and pass its root to bind. bind resolves the
 * views by id in a fixed order and wraps the included layout in EmptyItineraryBinding. It either
 * builds the binding through the private constructor or throws an exception naming the first id
 * that yields no view.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

public final class LayoutScreenItineraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding made from the included layout's root, so the included views are reached
   * through it rather than by id here.
   */
  @NonNull
  public final EmptyItineraryBinding emptyItinerary;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout tabToday;

  @NonNull
  public final ConstraintLayout tabTomorrow;

  @NonNull
  public final TextView txtDateToday;

  @NonNull
  public final TextView txtDateTomorrow;

  /**
   * Private: only bind creates instances, after confirming each view exists.
   */
  private LayoutScreenItineraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyItineraryBinding emptyItinerary, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout tabToday, @NonNull ConstraintLayout tabTomorrow,
      @NonNull TextView txtDateToday, @NonNull TextView txtDateTomorrow) {
    this.rootView = rootView;
    this.emptyItinerary = emptyItinerary;
    this.recyclerView = recyclerView;
    this.tabToday = tabToday;
    this.tabTomorrow = tabTomorrow;
    this.txtDateToday = txtDateToday;
    this.txtDateTomorrow = txtDateTomorrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the XML root's layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns this layout's root, not the parent, for
    // bind to cast.
    View root = inflater.inflate(R.layout.layout_screen_itinerary, parent, false);
    // A true attachToParent requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenItineraryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      // This id is checked first. If the included layout is absent, the error names
      // empty_itinerary even when later views are missing too.
      id = R.id.empty_itinerary;
      View emptyItinerary = rootView.findViewById(id);
      if (emptyItinerary == null) {
        break missingId;
      }
      // Binding the included layout happens before the other lookups, so an exception from
      // EmptyItineraryBinding.bind stops the method before recycler_view is looked up.
      EmptyItineraryBinding binding_emptyItinerary = EmptyItineraryBinding.bind(emptyItinerary);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_today;
      ConstraintLayout tabToday = rootView.findViewById(id);
      if (tabToday == null) {
        break missingId;
      }

      id = R.id.tab_tomorrow;
      ConstraintLayout tabTomorrow = rootView.findViewById(id);
      if (tabTomorrow == null) {
        break missingId;
      }

      id = R.id.txt_date_today;
      TextView txtDateToday = rootView.findViewById(id);
      if (txtDateToday == null) {
        break missingId;
      }

      id = R.id.txt_date_tomorrow;
      TextView txtDateTomorrow = rootView.findViewById(id);
      if (txtDateTomorrow == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and other classes throw
      // ClassCastException.
      return new LayoutScreenItineraryBinding((ConstraintLayout) rootView, binding_emptyItinerary,
          recyclerView, tabToday, tabTomorrow, txtDateToday, txtDateTomorrow);
    }
    // id still holds the failed lookup here; for example, a missing tab_tomorrow yields a name of
    // the form package:id/tab_tomorrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
