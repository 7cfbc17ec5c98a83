/*
 * Holds the user placeholder layout, a LinearLayout root with one SimpleDraweeView image. inflate
 * creates R.layout.user_placeholder and hands it to bind, which resolves user_image_placeholder
 * and throws NullPointerException naming that id when it is missing, so callers can use the image
 * field without null checks.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sydarix.driver.R;

public final class UserPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView userImagePlaceholder;

  private UserPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView userImagePlaceholder) {
    this.rootView = rootView;
    this.userImagePlaceholder = userImagePlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params; use the three-argument
    // overload to size it for a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup either reaches the return or breaks out to the throw.
    missingId: {
      id = R.id.user_image_placeholder;
      SimpleDraweeView userImagePlaceholder = rootView.findViewById(id);
      if (userImagePlaceholder == null) {
        break missingId;
      }

      return new UserPlaceholderBinding((LinearLayout) rootView, userImagePlaceholder);
    }
    // Only reachable when user_image_placeholder was not found, so the message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
