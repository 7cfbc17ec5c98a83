/*
 * Wraps the empty_reservations layout, which has a LinearLayout root and no child views exposed.
 * Both inflate overloads end in bind, which rejects null and casts the root.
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

public final class EmptyReservationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Reachable only through bind, so the stored root has always passed the null check.
     */
    private EmptyReservationsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyReservationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyReservationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. Attaching is done by hand below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.empty_reservations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyReservationsBinding bind(@NonNull View rootView) {
        // A null rootView would pass the cast without error, so it is rejected here first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Passing a view that is not a LinearLayout ends in a ClassCastException.
        return new EmptyReservationsBinding((LinearLayout) rootView);
    }
}
