/*
 * Binds the home-screen layout, whose root is a ConstraintLayout, to fifteen typed fields. These
 * include a CardView, a SwipeButton, a TripOriginDestinationView, three ImageViews, seven
 * TextViews, a nested ConstraintLayout and one included layout. Both inflate overloads end in
 * bind, which resolves each view by id in declaration order and throws at the first absent one;
 * otherwise it passes every view to the private constructor. The included layout is wrapped in its
 * own binding class, so this class stores that binding rather than the view. All fields are final
 * and set once per binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;
import com.sydarix.driver.presentation.ui.customviews.SwipeButton;
import com.sydarix.driver.presentation.ui.customviews.TripOriginDestinationView;

public final class LayoutScreenHomeBinding implements ViewBinding {
  /**
   * Private so callers reach it through getRoot, which returns it typed as ConstraintLayout
   * instead of View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnDelayAlertTrip;

  @NonNull
  public final SwipeButton btnStart;

  @NonNull
  public final TripOriginDestinationView contentNextTrip;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgClock;

  @NonNull
  public final ImageView imgLogoHeader;

  /**
   * Holds a nested binding built from the included layout's root, not a view.
   */
  @NonNull
  public final LostConnectionBinding lostConnection;

  @NonNull
  public final TextView messageAlert;

  @NonNull
  public final TextView messageBody;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView titleMessage;

  @NonNull
  public final ConstraintLayout tripsDontFound;

  @NonNull
  public final TextView txtHello;

  @NonNull
  public final TextView txtNextTrip;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private, so instances come only from bind, which has already found every argument in the tree.
   */
  private LayoutScreenHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnDelayAlertTrip, @NonNull SwipeButton btnStart,
      @NonNull TripOriginDestinationView contentNextTrip, @NonNull ImageView imageView2,
      @NonNull ImageView imgClock, @NonNull ImageView imgLogoHeader,
      @NonNull LostConnectionBinding lostConnection, @NonNull TextView messageAlert,
      @NonNull TextView messageBody, @NonNull TextView textView5, @NonNull TextView titleMessage,
      @NonNull ConstraintLayout tripsDontFound, @NonNull TextView txtHello,
      @NonNull TextView txtNextTrip, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnDelayAlertTrip = btnDelayAlertTrip;
    this.btnStart = btnStart;
    this.contentNextTrip = contentNextTrip;
    this.imageView2 = imageView2;
    this.imgClock = imgClock;
    this.imgLogoHeader = imgLogoHeader;
    this.lostConnection = lostConnection;
    this.messageAlert = messageAlert;
    this.messageBody = messageBody;
    this.textView5 = textView5;
    this.titleMessage = titleMessage;
    this.tripsDontFound = tripsDontFound;
    this.txtHello = txtHello;
    this.txtNextTrip = txtNextTrip;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the XML root's layout params are ignored and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind casts to
    // ConstraintLayout. The parent, when given, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.layout_screen_home, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Reaching the return at the end of this block means all fifteen lookups succeeded. id is
    // declared outside the block so the error path after it can still read the id that failed.
    missingId: {
      id = R.id.btn_delay_alert_trip;
      CardView btnDelayAlertTrip = rootView.findViewById(id);
      if (btnDelayAlertTrip == null) {
        break missingId;
      }

      id = R.id.btn_start;
      // findViewById is generic, so assigning to SwipeButton casts implicitly. A view of another
      // class under this id throws ClassCastException before the null check runs.
      SwipeButton btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.content_next_trip;
      TripOriginDestinationView contentNextTrip = rootView.findViewById(id);
      if (contentNextTrip == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.img_clock;
      ImageView imgClock = rootView.findViewById(id);
      if (imgClock == null) {
        break missingId;
      }

      id = R.id.img_logo_header;
      ImageView imgLogoHeader = rootView.findViewById(id);
      if (imgLogoHeader == null) {
        break missingId;
      }

      // The included layout is looked up as a plain View and passed to LostConnectionBinding.bind
      // at once. Any exception from that call propagates before the remaining lookups run.
      id = R.id.lost_connection;
      View lostConnection = rootView.findViewById(id);
      if (lostConnection == null) {
        break missingId;
      }
      LostConnectionBinding binding_lostConnection = LostConnectionBinding.bind(lostConnection);

      id = R.id.message_alert;
      TextView messageAlert = rootView.findViewById(id);
      if (messageAlert == null) {
        break missingId;
      }

      id = R.id.message_body;
      TextView messageBody = rootView.findViewById(id);
      if (messageBody == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.title_message;
      TextView titleMessage = rootView.findViewById(id);
      if (titleMessage == null) {
        break missingId;
      }

      id = R.id.trips_dont_found;
      ConstraintLayout tripsDontFound = rootView.findViewById(id);
      if (tripsDontFound == null) {
        break missingId;
      }

      id = R.id.txt_hello;
      TextView txtHello = rootView.findViewById(id);
      if (txtHello == null) {
        break missingId;
      }

      id = R.id.txt_next_trip;
      TextView txtNextTrip = rootView.findViewById(id);
      if (txtNextTrip == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, and any other class
      // throws ClassCastException.
      return new LayoutScreenHomeBinding((ConstraintLayout) rootView, btnDelayAlertTrip, btnStart,
          contentNextTrip, imageView2, imgClock, imgLogoHeader, binding_lostConnection, messageAlert,
          messageBody, textView5, titleMessage, tripsDontFound, txtHello, txtNextTrip, txtVersion);
    }
    // Example: if the layout lacked txt_hello but had all twelve earlier views, id equals
    // R.id.txt_hello here. The message then ends with a name of the form package:id/txt_hello.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
