/*
 * Binds the profile-screen layout, a ConstraintLayout root, to twelve typed fields. These are a
 * MaterialButton, three LinearLayout containers, a RecyclerMenu custom view, a SimpleDraweeView, a
 * Spinner and five TextViews. Both inflate overloads inflate the layout and end in bind. bind
 * looks up each view by id in the order the fields are declared and throws a NullPointerException
 * naming the first id that yields no view. Otherwise it builds the binding through the private
 * constructor. The fields are final, so one binding stays tied to a single inflated tree.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.sydarix.driver.R;
import com.sydarix.driver.presentation.ui.customviews.RecyclerMenu;

public final class LayoutScreenProfileBinding implements ViewBinding {
  /**
   * Private so callers use getRoot, which returns the root already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCloseSession;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerMenu driverProfileSections;

  @NonNull
  public final LinearLayout layoutMonths;

  @NonNull
  public final LinearLayout layoutYears;

  @NonNull
  public final SimpleDraweeView paPhoto;

  @NonNull
  public final Spinner spinnerNavigationApp;

  @NonNull
  public final TextView txtMonths;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtScore;

  @NonNull
  public final TextView txtTrips;

  @NonNull
  public final TextView txtYears;

  /**
   * Private, so the only way to get an instance is bind, which supplies a found view for each
   * parameter.
   */
  private LayoutScreenProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCloseSession, @NonNull LinearLayout content,
      @NonNull RecyclerMenu driverProfileSections, @NonNull LinearLayout layoutMonths,
      @NonNull LinearLayout layoutYears, @NonNull SimpleDraweeView paPhoto,
      @NonNull Spinner spinnerNavigationApp, @NonNull TextView txtMonths, @NonNull TextView txtName,
      @NonNull TextView txtScore, @NonNull TextView txtTrips, @NonNull TextView txtYears) {
    this.rootView = rootView;
    this.btnCloseSession = btnCloseSession;
    this.content = content;
    this.driverProfileSections = driverProfileSections;
    this.layoutMonths = layoutMonths;
    this.layoutYears = layoutYears;
    this.paPhoto = paPhoto;
    this.spinnerNavigationApp = spinnerNavigationApp;
    this.txtMonths = txtMonths;
    this.txtName = txtName;
    this.txtScore = txtScore;
    this.txtTrips = txtTrips;
    this.txtYears = txtYears;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the XML root's layout params are ignored and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true, inflate would return the parent, and bind would
    // then cast and search the wrong view.
    View root = inflater.inflate(R.layout.layout_screen_profile, parent, false);
    // Calling with attachToParent true and a null parent fails here, since addView is invoked on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    // Only when all twelve lookups succeed does control reach the return. id lives outside the
    // block so the error path can read which lookup failed.
    missingId: {
      id = R.id.btn_close_session;
      MaterialButton btnCloseSession = rootView.findViewById(id);
      if (btnCloseSession == null) {
        break missingId;
      }

      // This is the app's own id resource from its R class, not android.R.id.content.
      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.driver_profile_sections;
      // Assigning to RecyclerMenu casts the result of findViewById. A view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      RecyclerMenu driverProfileSections = rootView.findViewById(id);
      if (driverProfileSections == null) {
        break missingId;
      }

      id = R.id.layout_months;
      LinearLayout layoutMonths = rootView.findViewById(id);
      if (layoutMonths == null) {
        break missingId;
      }

      id = R.id.layout_years;
      LinearLayout layoutYears = rootView.findViewById(id);
      if (layoutYears == null) {
        break missingId;
      }

      id = R.id.pa_photo;
      SimpleDraweeView paPhoto = rootView.findViewById(id);
      if (paPhoto == null) {
        break missingId;
      }

      id = R.id.spinner_navigation_app;
      // The Spinner is only located here; its adapter and selection are left to whoever holds the
      // binding.
      Spinner spinnerNavigationApp = rootView.findViewById(id);
      if (spinnerNavigationApp == null) {
        break missingId;
      }

      id = R.id.txt_months;
      TextView txtMonths = rootView.findViewById(id);
      if (txtMonths == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_score;
      TextView txtScore = rootView.findViewById(id);
      if (txtScore == null) {
        break missingId;
      }

      id = R.id.txt_trips;
      TextView txtTrips = rootView.findViewById(id);
      if (txtTrips == null) {
        break missingId;
      }

      id = R.id.txt_years;
      TextView txtYears = rootView.findViewById(id);
      if (txtYears == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout, and any other class
      // throws ClassCastException.
      return new LayoutScreenProfileBinding((ConstraintLayout) rootView, btnCloseSession, content,
          driverProfileSections, layoutMonths, layoutYears, paPhoto, spinnerNavigationApp,
          txtMonths, txtName, txtScore, txtTrips, txtYears);
    }
    // Example: with every view present except txt_score, the eight earlier lookups pass and id
    // equals R.id.txt_score. The message then ends with a name of the form package:id/txt_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
