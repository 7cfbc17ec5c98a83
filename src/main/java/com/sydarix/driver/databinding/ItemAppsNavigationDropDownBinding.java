/*
 * Binds the item_apps_navigation_drop_down layout: a RelativeLayout root with an image view and a
 * text view named txtNameAppVaigation. inflate inflates the layout and hands the root to bind,
 * which looks up both children by id and returns a binding only if both exist. Otherwise it throws
 * a NullPointerException naming the first id it failed to find.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

public final class ItemAppsNavigationDropDownBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icAppNavigationGps;

    @NonNull
    public final TextView txtNameAppVaigation;

    private ItemAppsNavigationDropDownBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView icAppNavigationGps, @NonNull TextView txtNameAppVaigation) {
        this.rootView = rootView;
        this.icAppNavigationGps = icAppNavigationGps;
        this.txtNameAppVaigation = txtNameAppVaigation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppsNavigationDropDownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppsNavigationDropDownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent contributes only layout parameters, then
        // attaches by addView on request; a null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.item_apps_navigation_drop_down, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppsNavigationDropDownBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The image view is checked before the text view. Because id is assigned before each
        // lookup, a break leaves it on the first missing one, and the text view is not looked up
        // if the image is absent.
        missingId: {
            id = R.id.ic_app_navigation_gps;
            ImageView icAppNavigationGps = rootView.findViewById(id);
            if (icAppNavigationGps == null) {
                break missingId;
            }

            id = R.id.txt_name_app_vaigation;
            TextView txtNameAppVaigation = rootView.findViewById(id);
            if (txtNameAppVaigation == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // RelativeLayout.
            return new ItemAppsNavigationDropDownBinding((RelativeLayout) rootView, icAppNavigationGps, txtNameAppVaigation);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
