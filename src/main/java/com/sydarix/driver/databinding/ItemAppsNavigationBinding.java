/*
 * Binds the item_apps_navigation layout: a ConstraintLayout root and one ImageView with id
 * ic_app_navigation_gps. inflate inflates the layout and passes it to bind, which throws a
 * NullPointerException if that image view is absent and otherwise returns the binding.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

public final class ItemAppsNavigationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icAppNavigationGps;

    private ItemAppsNavigationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icAppNavigationGps) {
        this.rootView = rootView;
        this.icAppNavigationGps = icAppNavigationGps;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppsNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppsNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters at inflation. Attaching happens through
        // addView, which throws when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_apps_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppsNavigationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // findViewById searches the root and its descendants; a null result breaks out with id
            // still set, so the error can name it.
            id = R.id.ic_app_navigation_gps;
            ImageView icAppNavigationGps = rootView.findViewById(id);
            if (icAppNavigationGps == null) {
                break missingId;
            }

            return new ItemAppsNavigationBinding((ConstraintLayout) rootView, icAppNavigationGps);
        }
        // Here id can only be R.id.ic_app_navigation_gps, since that is the only lookup, and its
        // resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
