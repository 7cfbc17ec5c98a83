/*
 * Binds the item_header_station layout: a RelativeLayout root and one text view named txtHeader.
 * inflate inflates the layout and delegates to bind. bind looks up the text view by id and throws
 * a NullPointerException naming that id if it is absent, so a returned binding always has
 * txtHeader set.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

public final class ItemHeaderStationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView txtHeader;

    private ItemHeaderStationBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView txtHeader) {
        this.rootView = rootView;
        this.txtHeader = txtHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderStationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only contributes layout parameters. addView
        // attaches afterwards and throws when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.item_header_station, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderStationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // findViewById searches the root and its descendants. id is assigned first so that a
        // missing txt_header can be named after the break.
        missingId: {
            id = R.id.txt_header;
            TextView txtHeader = rootView.findViewById(id);
            if (txtHeader == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new ItemHeaderStationBinding((RelativeLayout) rootView, txtHeader);
        }
        // Since there is a single lookup, id is always R.id.txt_header here, and its resource name
        // completes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
