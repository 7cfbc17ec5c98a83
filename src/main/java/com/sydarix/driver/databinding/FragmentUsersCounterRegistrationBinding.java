/*
 * Gives typed access to the views of the fragment_users_counter_registration layout: two material
 * buttons, two image buttons, two guidelines and three text views under a ConstraintLayout root.
 * Callers get an instance from inflate, which inflates the layout and passes the result to bind,
 * or from bind on a tree that is already inflated. bind looks up every child by id and either
 * returns a binding with all of them filled in or throws, so no public field of a returned
 * instance is null. The fields are final and are set only in the constructor.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.sydarix.driver.R;

public final class FragmentUsersCounterRegistrationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final MaterialButton btnRegister;

    @NonNull
    public final ImageButton buttonAddUser;

    @NonNull
    public final ImageButton buttonRemoveUser;

    @NonNull
    public final Guideline guidelineBegin;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView userCounter;

    /**
     * Private, so bind is the only caller, and it calls this only after every lookup has found its
     * view.
     */
    private FragmentUsersCounterRegistrationBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnRegister,
            @NonNull ImageButton buttonAddUser, @NonNull ImageButton buttonRemoveUser,
            @NonNull Guideline guidelineBegin, @NonNull Guideline guidelineEnd,
            @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView userCounter) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRegister = btnRegister;
        this.buttonAddUser = buttonAddUser;
        this.buttonRemoveUser = buttonRemoveUser;
        this.guidelineBegin = guidelineBegin;
        this.guidelineEnd = guidelineEnd;
        this.subtitle = subtitle;
        this.title = title;
        this.userCounter = userCounter;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUsersCounterRegistrationBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent with attach false, so the returned root has no parent and gets no
        // layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUsersCounterRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so that the parent only supplies layout parameters, then
        // attaches by addView if asked; with attachToParent true and a null parent, addView throws
        // a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_users_counter_registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUsersCounterRegistrationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before the findViewById search of the root and its descendants.
        // The first null result breaks out with id still naming that view, so the checks run in
        // the order btn_cancel to user_counter and any later ids are not looked up.
        missingId: {
            id = R.id.btn_cancel;
            MaterialButton btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_register;
            MaterialButton btnRegister = rootView.findViewById(id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.button_add_user;
            ImageButton buttonAddUser = rootView.findViewById(id);
            if (buttonAddUser == null) {
                break missingId;
            }

            id = R.id.button_remove_user;
            ImageButton buttonRemoveUser = rootView.findViewById(id);
            if (buttonRemoveUser == null) {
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

            id = R.id.subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.user_counter;
            TextView userCounter = rootView.findViewById(id);
            if (userCounter == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
            return new FragmentUsersCounterRegistrationBinding((ConstraintLayout) rootView,
                    btnCancel, btnRegister, buttonAddUser, buttonRemoveUser, guidelineBegin,
                    guidelineEnd, subtitle, title, userCounter);
        }
        // Reached only through a break. For example, if btn_cancel is found but btn_register is
        // not, id is R.id.btn_register and the message ends with its resource name in
        // package:id/btn_register form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
