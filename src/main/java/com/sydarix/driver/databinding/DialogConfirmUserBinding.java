/*
 * Wraps the dialog_confirm_user layout, whose root is itself a FragmentContainerView. bind
 * therefore does no child lookup: it casts the root and stores it twice, once as the root and once
 * as hostFragment.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

public final class DialogConfirmUserBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    @NonNull
    public final FragmentContainerView hostFragment;

    private DialogConfirmUserBinding(@NonNull FragmentContainerView rootView,
            @NonNull FragmentContainerView hostFragment) {
        this.rootView = rootView;
        this.hostFragment = hostFragment;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to shape layout params, while attaching stays manual. Passing
        // attachToParent as true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_confirm_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmUserBinding bind(@NonNull View rootView) {
        // Without this check, casting null would succeed and produce a binding whose fields are
        // null despite their @NonNull marks.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws a ClassCastException if the root is not a FragmentContainerView. After this line,
        // getRoot and hostFragment return the same object.
        FragmentContainerView hostFragment = (FragmentContainerView) rootView;

        return new DialogConfirmUserBinding((FragmentContainerView) rootView, hostFragment);
    }
}
