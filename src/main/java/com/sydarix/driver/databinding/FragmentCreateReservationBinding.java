/*
 * Binds the fragment_create_reservation layout, whose ConstraintLayout root holds a confirm
 * button, title and description texts, a Lottie animation, two guidelines, a Group and an included
 * error view. The inflate overloads create the tree and hand it to bind. bind resolves eight ids
 * in a fixed order and stops at the first missing one, throwing with that id's name. The error
 * view is found as a plain View and passed to ViewErrorBinding.bind, so callers reach its children
 * through a nested binding rather than a raw view.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.sydarix.driver.R;

public final class FragmentCreateReservationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonConfirm;

    /**
     * As a ConstraintLayout Group, changing its visibility also applies that visibility to every
     * view it references.
     */
    @NonNull
    public final Group createReservationGroup;

    @NonNull
    public final TextView description;

    @NonNull
    public final Guideline guidelineBegin;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final LottieAnimationView imageAnimation;

    @NonNull
    public final TextView title;

    /**
     * This field is a nested binding, not a View. Its own root is available through the getRoot
     * method of the ViewBinding interface.
     */
    @NonNull
    public final ViewErrorBinding viewError;

    private FragmentCreateReservationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonConfirm,
            @NonNull Group createReservationGroup,
            @NonNull TextView description,
            @NonNull Guideline guidelineBegin,
            @NonNull Guideline guidelineEnd,
            @NonNull LottieAnimationView imageAnimation,
            @NonNull TextView title,
            @NonNull ViewErrorBinding viewError
    ) {
        this.rootView = rootView;
        this.buttonConfirm = buttonConfirm;
        this.createReservationGroup = createReservationGroup;
        this.description = description;
        this.guidelineBegin = guidelineBegin;
        this.guidelineEnd = guidelineEnd;
        this.imageAnimation = imageAnimation;
        this.title = title;
        this.viewError = viewError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateReservationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateReservationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is used only for layout params here. The addView below attaches the view when
        // requested and throws if parent is null.
        View root = inflater.inflate(R.layout.fragment_create_reservation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateReservationBinding bind(@NonNull View rootView) {
        // id records the lookup in progress, so leaving the labeled block early lets the code
        // after it name the missing view.
        int id;
        missingId:
        {
            // Lookups run in this order, so when several ids are absent, the one listed first here
            // is reported.
            id = R.id.button_confirm;
            MaterialButton buttonConfirm = rootView.findViewById(id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.create_reservation_group;
            Group createReservationGroup = rootView.findViewById(id);
            if (createReservationGroup == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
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

            id = R.id.image_animation;
            LottieAnimationView imageAnimation = rootView.findViewById(id);
            if (imageAnimation == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_error;
            // This is looked up as a plain View because it is not used by type. It is wrapped in
            // its own binding just below.
            View viewError = rootView.findViewById(id);
            if (viewError == null) {
                break missingId;
            }
            // This runs only after the error view's presence is confirmed, so
            // ViewErrorBinding.bind always receives a non-null view.
            ViewErrorBinding binding_viewError = ViewErrorBinding.bind(viewError);

            // The root cast comes last, so a root that is not a ConstraintLayout throws a
            // ClassCastException only after all eight children were found.
            return new FragmentCreateReservationBinding((ConstraintLayout) rootView, buttonConfirm,
                    createReservationGroup, description, guidelineBegin, guidelineEnd,
                    imageAnimation, title, binding_viewError);
        }
        // For example, if image_animation is missing, every check before it passes, id holds
        // R.id.image_animation, and the message ends with its name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
