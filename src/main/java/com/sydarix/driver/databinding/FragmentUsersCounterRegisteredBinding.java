/*
 * Binds the fragment_users_counter_registered layout, which has a ConstraintLayout root holding an
 * accept button, a title, a description, a Lottie animation and two guidelines. Both inflate
 * overloads funnel into bind. bind checks the six ids one by one and throws on the first absent
 * one, using that id's resource name in the message. Every holder it returns therefore has all
 * fields set.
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

public final class FragmentUsersCounterRegisteredBinding implements ViewBinding {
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
     * This constructor can only be reached from bind, so each argument has already been found
     * beneath rootView.
     */
    private FragmentUsersCounterRegisteredBinding(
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
    public static FragmentUsersCounterRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUsersCounterRegisteredBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, if given, contributes only layout params here. The addView below performs
        // any attaching and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_users_counter_registered, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUsersCounterRegisteredBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the code after the labeled block can name exactly which
        // view was missing.
        int id;
        missingId:
        {
            // The checks run in this fixed order. If description and image_animation are both
            // missing, only description is reported.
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

            id = R.id.image_animation;
            // The assignment is typed as LottieAnimationView, so a different view type under this
            // id throws a ClassCastException instead of producing the missing-view error.
            LottieAnimationView imageAnimation = rootView.findViewById(id);
            if (imageAnimation == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast happens only after all six lookups succeed. A root that is not a
            // ConstraintLayout makes it throw a ClassCastException.
            return new FragmentUsersCounterRegisteredBinding((ConstraintLayout) rootView,
                    buttonAccept, description, guidelineBegin, guidelineEnd, imageAnimation, title);
        }
        // For example, if title is the only missing view, all earlier checks pass, id is
        // R.id.title, and getResourceName supplies its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
