/*
 * Binds the loading layout, a ConstraintLayout root with a SpinKitView spinner. inflate creates
 * R.layout.view_loading and delegates to bind, which casts the root, looks up spin_kit and throws
 * if it is missing. loadingView and getRoot return the same object, because bind passes the root
 * for both.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sydarix.driver.R;

public final class ViewLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, so changes made through it, such as
   * visibility, also affect getRoot().
   */
  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final SpinKitView spinKit;

  private ViewLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadingView, @NonNull SpinKitView spinKit) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.spinKit = spinKit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The cast below runs before any id check, so a root of the wrong type fails with
    // ClassCastException before spin_kit is examined.
    missingId: {
      // The root layout itself is the loading view
      ConstraintLayout loadingView = (ConstraintLayout) rootView;

      id = R.id.spin_kit;
      SpinKitView spinKit = rootView.findViewById(id);
      if (spinKit == null) {
        break missingId;
      }

      return new ViewLoadingBinding((ConstraintLayout) rootView, loadingView, spinKit);
    }
    // Only reachable when spin_kit was not found, so id always holds that id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
