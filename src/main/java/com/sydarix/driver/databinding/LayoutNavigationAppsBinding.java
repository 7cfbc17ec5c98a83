/*
 * Binds the navigation-apps layout, a LinearLayout root holding two ConstraintLayout containers
 * and two ImageViews, to typed fields. Both inflate overloads inflate the layout and hand its root
 * to bind. bind looks up the four views by id in a fixed order. It then either builds the binding
 * through the private constructor or throws an exception naming the first id it could not find.
 * The fields are final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

public final class LayoutNavigationAppsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * as plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnImgNavigation;

  @NonNull
  public final ImageView btnImgZello;

  @NonNull
  public final ConstraintLayout btnNavigationApp;

  @NonNull
  public final ConstraintLayout btnZello;

  private LayoutNavigationAppsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnImgNavigation, @NonNull ImageView btnImgZello,
      @NonNull ConstraintLayout btnNavigationApp, @NonNull ConstraintLayout btnZello) {
    this.rootView = rootView;
    this.btnImgNavigation = btnImgNavigation;
    this.btnImgZello = btnImgZello;
    this.btnNavigationApp = btnNavigationApp;
    this.btnZello = btnZello;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout params declared on the XML root, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs for its cast. The parent still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.layout_navigation_apps, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationAppsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_img_navigation;
      ImageView btnImgNavigation = rootView.findViewById(id);
      if (btnImgNavigation == null) {
        break missingId;
      }

      id = R.id.btn_img_zello;
      ImageView btnImgZello = rootView.findViewById(id);
      if (btnImgZello == null) {
        break missingId;
      }

      id = R.id.btn_navigation_app;
      ConstraintLayout btnNavigationApp = rootView.findViewById(id);
      if (btnNavigationApp == null) {
        break missingId;
      }

      id = R.id.btn_zello;
      ConstraintLayout btnZello = rootView.findViewById(id);
      if (btnZello == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. The cast requires the layout's root to be
      // a LinearLayout, and any other root class throws ClassCastException here.
      return new LayoutNavigationAppsBinding((LinearLayout) rootView, btnImgNavigation,
          btnImgZello, btnNavigationApp, btnZello);
    }
    // Reached only through a break, while id still holds the lookup that returned null.
    // getResourceName turns that int into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
