/*
 * Binds the item_driver_profile_option layout: a ConstraintLayout root, two image views and a text
 * view named sectionName. inflate inflates the layout and delegates to bind. bind looks up the
 * three children by id and returns a binding with all of them set, or throws a
 * NullPointerException naming the first one it could not find.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

public final class ItemDriverProfileOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icIcon;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView sectionName;

    private ItemDriverProfileOptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icIcon, @NonNull ImageView imageView,
            @NonNull TextView sectionName) {
        this.rootView = rootView;
        this.icIcon = icIcon;
        this.imageView = imageView;
        this.sectionName = sectionName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDriverProfileOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDriverProfileOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the parent only provides layout parameters. The root is
        // attached by addView only on request, and that throws when parent is null.
        View root = inflater.inflate(R.layout.item_driver_profile_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDriverProfileOptionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Checked in the order ic_icon, imageView, section_name. id is updated before each
            // lookup, so after a break it holds the first id that findViewById did not find.
            id = R.id.ic_icon;
            ImageView icIcon = rootView.findViewById(id);
            if (icIcon == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.section_name;
            TextView sectionName = rootView.findViewById(id);
            if (sectionName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            return new ItemDriverProfileOptionBinding((ConstraintLayout) rootView, icIcon,
                    imageView, sectionName);
        }
        // For example, if ic_icon is present but imageView is not, id is R.id.imageView and the
        // message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
