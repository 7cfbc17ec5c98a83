/*
 * Holds typed references to the ConstraintLayout root of the dialog_bottom_sheet_attendance layout
 * and to its two buttons and two text views. Both inflate overloads build the view tree and pass
 * it to bind. bind looks up each child by id and then either builds the holder or throws, naming
 * the first id it could not find. bind can also be called directly on a tree that was inflated
 * elsewhere.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

/**
 * The constructor is private, so instances come only from bind, and each field is assigned once
 * with a view that was already checked to be non-null.
 */
public final class DialogBottomSheetAttendanceBinding implements
        ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonConfirm;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    private DialogBottomSheetAttendanceBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button buttonCancel,
            @NonNull Button buttonConfirm,
            @NonNull TextView description,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomSheetAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomSheetAttendanceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is always told not to attach, so a given parent only supplies layout params
        // and attaching happens on the lines below. If attachToParent is true, parent must be
        // non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_bottom_sheet_attendance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomSheetAttendanceBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when a lookup fails and the labeled
        // block is left, the code after the block reports exactly that id.
        int id;
        missingId:
        {
            id = R.id.button_cancel;
            Button buttonCancel = rootView.findViewById(id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_confirm;
            Button buttonConfirm = rootView.findViewById(id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the view passed in is not a
            // ConstraintLayout, for example when a child is passed instead of the layout's root.
            return new DialogBottomSheetAttendanceBinding((ConstraintLayout) rootView, buttonCancel,
                    buttonConfirm, description, title);
        }
        // This is reached only through a break. For example, if description is absent, id equals
        // R.id.description and the message ends with that id's resource name in package:id/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
