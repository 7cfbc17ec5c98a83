/*
 * Binds the fragment_user_validation_error layout: a ConstraintLayout root with an accept button,
 * title and description texts, a Lottie animation and two guidelines. The inflate overloads build
 * the tree and pass it to bind. bind looks up six ids in a fixed order, then either constructs the
 * holder with every field non-null or throws, naming the first id it missed.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.sydarix.driver.R;

public final class FragmentUserValidationErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton buttonAccept;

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
     * The constructor is private, so only bind creates instances, and it does so only after every
     * lookup has succeeded.
     */
    private FragmentUserValidationErrorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonAccept,
            @NonNull TextView description,
            @NonNull Guideline guidelineBegin,
            @NonNull Guideline guidelineEnd,
            @NonNull LottieAnimationView imageAnimation,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.buttonAccept = buttonAccept;
        this.description = description;
        this.guidelineBegin = guidelineBegin;
        this.guidelineEnd = guidelineEnd;
        this.imageAnimation = imageAnimation;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserValidationErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserValidationErrorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attaching is never delegated to the inflater. The addView below does it, and it throws a
        // NullPointerException if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.fragment_user_validation_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserValidationErrorBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check breaks out of the block it still
        // holds the id that failed.
        int id;
        missingId:
        {
            // The lookup order sets which id is reported when several are absent. For example,
            // with both button_accept and title missing, only button_accept is named.
            id = R.id.button_accept;
            MaterialButton buttonAccept = rootView.findViewById(id);
            if (buttonAccept == null) {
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

            // This is found as a LottieAnimationView, so a view with this id that is not a
            // LottieAnimationView fails at the assignment with a ClassCastException rather than
            // with the missing-view message.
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

            // The root is cast only here, after all six children were found. A root that is not a
            // ConstraintLayout then throws a ClassCastException.
            return new FragmentUserValidationErrorBinding((ConstraintLayout) rootView,
                    buttonAccept, description, guidelineBegin, guidelineEnd, imageAnimation, title);
        }
        // For example, if guideline_end is the first absent view, id equals R.id.guideline_end,
        // and its package:id/entry name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
