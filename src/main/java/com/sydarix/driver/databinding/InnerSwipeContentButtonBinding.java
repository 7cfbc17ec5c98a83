/*
 * Binds the inner_swipe_content_button layout, whose root is a RelativeLayout. It exposes a
 * FrameLayout for custom content, a LinearLayout named layer, a SpinKitView loader and a text
 * view. inflate inflates the layout and delegates to bind. bind finds the four children by id and
 * builds the binding only when all of them are present; otherwise it throws with the name of the
 * first missing id.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sydarix.driver.R;

public final class InnerSwipeContentButtonBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout customContent;

    @NonNull
    public final LinearLayout layer;

    @NonNull
    public final SpinKitView swipeLoader;

    @NonNull
    public final TextView txtSwipeText;

    private InnerSwipeContentButtonBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout customContent, @NonNull LinearLayout layer,
            @NonNull SpinKitView swipeLoader, @NonNull TextView txtSwipeText) {
        this.rootView = rootView;
        this.customContent = customContent;
        this.layer = layer;
        this.swipeLoader = swipeLoader;
        this.txtSwipeText = txtSwipeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InnerSwipeContentButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InnerSwipeContentButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the parent only provides layout parameters. The root is added by
        // addView afterwards when attachToParent is true, and that call throws if parent is null.
        View root = inflater.inflate(R.layout.inner_swipe_content_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InnerSwipeContentButtonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The lookups run in the order custom_content, layer, swipe_loader, txt_swipe_text. Each
        // one assigns id first, so a break leaves id at the first view that findViewById did not
        // find among the root and its descendants.
        missingId: {
            id = R.id.custom_content;
            FrameLayout customContent = rootView.findViewById(id);
            if (customContent == null) {
                break missingId;
            }

            id = R.id.layer;
            LinearLayout layer = rootView.findViewById(id);
            if (layer == null) {
                break missingId;
            }

            id = R.id.swipe_loader;
            SpinKitView swipeLoader = rootView.findViewById(id);
            if (swipeLoader == null) {
                break missingId;
            }

            id = R.id.txt_swipe_text;
            TextView txtSwipeText = rootView.findViewById(id);
            if (txtSwipeText == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given root is not a RelativeLayout, even
            // if every child was found.
            return new InnerSwipeContentButtonBinding((RelativeLayout) rootView, customContent,
                    layer, swipeLoader, txtSwipeText);
        }
        // For example, with custom_content and layer present but swipe_loader missing, the message
        // names R.id.swipe_loader.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
