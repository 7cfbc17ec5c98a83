/*
 * Binds the item_apps_navigation_window layout: a ConstraintLayout root, an image view and a plain
 * View named view3. inflate inflates the layout and delegates to bind. bind looks up both children
 * by id and either returns the binding or throws a NullPointerException naming the first one it
 * could not find.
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

public final class ItemAppsNavigationWindowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icAppNavigationGps;

    /**
     * Typed as plain View, so the lookup accepts any view class with this id.
     */
    @NonNull
    public final View view3;

    private ItemAppsNavigationWindowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icAppNavigationGps, @NonNull View view3) {
        this.rootView = rootView;
        this.icAppNavigationGps = icAppNavigationGps;
        this.view3 = view3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppsNavigationWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppsNavigationWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only gives layout parameters here. addView does the attaching and throws when
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_apps_navigation_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppsNavigationWindowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.ic_app_navigation_gps;
            ImageView icAppNavigationGps = rootView.findViewById(id);
            if (icAppNavigationGps == null) {
                break missingId;
            }

            // id is reassigned before this second lookup. If the first lookup had failed, the
            // break would have left id on ic_app_navigation_gps and this lookup would not run.
            id = R.id.view3;
            View view3 = rootView.findViewById(id);
            if (view3 == null) {
                break missingId;
            }

            return new ItemAppsNavigationWindowBinding((ConstraintLayout) rootView,
                    icAppNavigationGps, view3);
        }
        // For example, if only view3 is missing, id is R.id.view3 and its resource name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
