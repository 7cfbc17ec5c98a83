/*
 * Binds the inner_swipe_button layout, whose root is a ConstraintLayout, and exposes that root
 * both as getRoot and as the field button, along with a background container and an icon. inflate
 * inflates the layout and then delegates to bind, which looks up the two children by id. If either
 * child is missing, bind throws a NullPointerException that names the missing id.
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

public final class InnerSwipeButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout button;

    @NonNull
    public final ConstraintLayout swipeButtonBackground;

    @NonNull
    public final ImageView swipeButtonIcon;

    private InnerSwipeButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout button,
            @NonNull ConstraintLayout swipeButtonBackground,
            @NonNull ImageView swipeButtonIcon) {
        this.rootView = rootView;
        this.button = button;
        this.swipeButtonBackground = swipeButtonBackground;
        this.swipeButtonIcon = swipeButtonIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InnerSwipeButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InnerSwipeButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses attach false so the parent only supplies layout parameters. The view is added
        // explicitly afterwards, which fails with a NullPointerException if attachToParent is true
        // and parent is null.
        View root = inflater.inflate(R.layout.inner_swipe_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InnerSwipeButtonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // button is the root view itself, cast and not searched for, so it is the same object
            // as rootView and needs no null check.
            ConstraintLayout button = (ConstraintLayout) rootView;

            // id is set before each lookup so that, on a break, it holds the first child that was
            // not found: swipe_button_background is checked first, then swipe_button_icon.
            id = R.id.swipe_button_background;
            ConstraintLayout swipeButtonBackground = rootView.findViewById(id);
            if (swipeButtonBackground == null) {
                break missingId;
            }

            id = R.id.swipe_button_icon;
            ImageView swipeButtonIcon = rootView.findViewById(id);
            if (swipeButtonIcon == null) {
                break missingId;
            }

            return new InnerSwipeButtonBinding((ConstraintLayout) rootView, button,
                    swipeButtonBackground, swipeButtonIcon);
        }
        // For example, if the icon is absent, id is R.id.swipe_button_icon and its full resource
        // name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
