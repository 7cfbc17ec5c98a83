/*
 * Binds the item_company_reservation layout, whose root is a MaterialCardView holding a
 * ConstraintLayout and three text views. inflate inflates the layout and passes the root to bind.
 * bind finds the four children by id in a fixed order and builds the binding only when all four
 * exist. Otherwise it throws a NullPointerException naming the first missing id, so a returned
 * binding never holds a null field.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.sydarix.driver.R;

public final class ItemCompanyReservationBinding implements ViewBinding {
    /**
     * Typed as MaterialCardView, so getRoot returns the card and bind requires the layout root to
     * be one.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView txtCompanyName;

    @NonNull
    public final TextView txtNumReservations;

    @NonNull
    public final TextView txtReservations;

    private ItemCompanyReservationBinding(@NonNull MaterialCardView rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull TextView txtCompanyName,
            @NonNull TextView txtNumReservations, @NonNull TextView txtReservations) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.txtCompanyName = txtCompanyName;
        this.txtNumReservations = txtNumReservations;
        this.txtReservations = txtReservations;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCompanyReservationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCompanyReservationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent only supplies layout parameters. addView attaches
        // afterwards and throws if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.item_company_reservation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCompanyReservationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Order is constraintLayout, txt_company_name, txt_num_reservations, txt_reservations.
            // Each id is stored before its findViewById search of the root and its descendants, so
            // a break reports the first absent view.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = rootView.findViewById(id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.txt_company_name;
            TextView txtCompanyName = rootView.findViewById(id);
            if (txtCompanyName == null) {
                break missingId;
            }

            id = R.id.txt_num_reservations;
            TextView txtNumReservations = rootView.findViewById(id);
            if (txtNumReservations == null) {
                break missingId;
            }

            id = R.id.txt_reservations;
            TextView txtReservations = rootView.findViewById(id);
            if (txtReservations == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a MaterialCardView.
            return new ItemCompanyReservationBinding((MaterialCardView) rootView, constraintLayout,
                    txtCompanyName, txtNumReservations, txtReservations);
        }
        // For example, with the layout and company name present but txt_num_reservations missing,
        // the message names R.id.txt_num_reservations, and txt_reservations is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
