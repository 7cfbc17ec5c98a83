/*
 * Binds the item_header_itinerary layout, which exposes no child views, so the binding holds only
 * its RelativeLayout root. inflate inflates the layout and passes it to bind, which checks the
 * root and wraps it without any id lookups.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

public final class ItemHeaderItineraryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private, so instances come only from bind after its null check.
     */
    private ItemHeaderItineraryBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderItineraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderItineraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; addView attaches on request and throws if
        // parent is null.
        View root = inflater.inflate(R.layout.item_header_itinerary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderItineraryBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this is the only check, and it throws before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a RelativeLayout.
        return new ItemHeaderItineraryBinding((RelativeLayout) rootView);
    }
}
