/*
 * Wraps the empty_itinerary layout, whose root is a LinearLayout with no child views exposed, so
 * bind only checks for null and casts the root before storing it.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

public final class EmptyItineraryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only bind calls this constructor, after the null check, so rootView is never null.
     */
    private EmptyItineraryBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyItineraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyItineraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. If attachToParent is true, the parent must be non-null
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.empty_itinerary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyItineraryBinding bind(@NonNull View rootView) {
        // This check is needed because the cast below accepts null and would otherwise yield a
        // binding with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than LinearLayout throws a ClassCastException here.
        return new EmptyItineraryBinding((LinearLayout) rootView);
    }
}
