/*
 * Exposes the error layout's views as typed fields under a ConstraintLayout root: a retry button,
 * a Lottie animation, title and description texts and two ConstraintLayout guidelines. inflate
 * creates R.layout.view_error and delegates to bind, which resolves the six views in field order
 * and throws on the first one missing. Guidelines are invisible helper views, but bind still
 * requires both, so removing either from the layout makes bind fail.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.sydarix.driver.R;

public final class ViewErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final LottieAnimationView errorAnimation;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final TextView errorTitle;

  /**
   * Guideline positions can be changed at runtime, for example with setGuidelinePercent, through
   * this reference.
   */
  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  private ViewErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonRetry, @NonNull LottieAnimationView errorAnimation,
      @NonNull TextView errorDescription, @NonNull TextView errorTitle,
      @NonNull Guideline guidelineBegin, @NonNull Guideline guidelineEnd) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.errorAnimation = errorAnimation;
    this.errorDescription = errorDescription;
    this.errorTitle = errorTitle;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a given parent only supplies layout params here, and it must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewErrorBinding bind(@NonNull View rootView) {
    int id;
    // Checks run button_retry, error_animation, error_description, error_title, guideline_begin,
    // then guideline_end; id is updated before each, so the throw reports the first of these not
    // found.
    missingId: {
      id = R.id.button_retry;
      MaterialButton buttonRetry = rootView.findViewById(id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.error_animation;
      LottieAnimationView errorAnimation = rootView.findViewById(id);
      if (errorAnimation == null) {
        break missingId;
      }

      id = R.id.error_description;
      TextView errorDescription = rootView.findViewById(id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.guideline_begin;
      Guideline guidelineBegin = rootView.findViewById(id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws even after all six lookups have
      // succeeded.
      return new ViewErrorBinding((ConstraintLayout) rootView, buttonRetry, errorAnimation,
          errorDescription, errorTitle, guidelineBegin, guidelineEnd);
    }
    // Turns the numeric id left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
