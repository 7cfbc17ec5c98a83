/*
 * Binds the fragment_user_profile layout, whose CoordinatorLayout root contains a content
 * ConstraintLayout, three buttons, a shimmer placeholder, a drawee image, user text views, a
 * Lottie animation, a Group, two guidelines and two included layouts. The included layouts come
 * back as nested bindings built by CardUserInfoCodeBinding.bind and ViewErrorBinding.bind. Both
 * inflate overloads end in bind. bind checks the ids in a fixed order, casts the root partway
 * through, and throws naming the first id it cannot find. The root is exposed twice, through
 * getRoot and through the public root field, and both refer to the same object.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.sydarix.driver.R;

public final class FragmentUserProfileBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LottieAnimationView animUserValid;

    @NonNull
    public final MaterialButton buttonCancel;

    @NonNull
    public final MaterialButton buttonConfirm;

    @NonNull
    public final MaterialButton buttonSendPhoto;

    /**
     * This is the nested binding for the included card layout. Its children are reached through
     * its own fields, not through this class.
     */
    @NonNull
    public final CardUserInfoCodeBinding cardUserCode;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final Guideline guidelineBegin;

    @NonNull
    public final Guideline guidelineEnd;

    /**
     * This field is set to the same CoordinatorLayout that rootView holds, because bind passes one
     * object for both.
     */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final ShimmerFrameLayout shimmerView;

    @NonNull
    public final TextView userDescription;

    @NonNull
    public final SimpleDraweeView userImage;

    @NonNull
    public final TextView userName;

    /**
     * Being a ConstraintLayout Group, toggling its visibility also changes the visibility of every
     * view it references.
     */
    @NonNull
    public final Group userValid;

    @NonNull
    public final ViewErrorBinding viewError;

    /**
     * The root view arrives twice, as rootView and as root, and both parameters always receive the
     * same instance.
     */
    private FragmentUserProfileBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull LottieAnimationView animUserValid,
            @NonNull MaterialButton buttonCancel,
            @NonNull MaterialButton buttonConfirm,
            @NonNull MaterialButton buttonSendPhoto,
            @NonNull CardUserInfoCodeBinding cardUserCode,
            @NonNull ConstraintLayout content,
            @NonNull Guideline guidelineBegin,
            @NonNull Guideline guidelineEnd,
            @NonNull CoordinatorLayout root,
            @NonNull ShimmerFrameLayout shimmerView,
            @NonNull TextView userDescription,
            @NonNull SimpleDraweeView userImage,
            @NonNull TextView userName,
            @NonNull Group userValid,
            @NonNull ViewErrorBinding viewError
    ) {
        this.rootView = rootView;
        this.animUserValid = animUserValid;
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
        this.buttonSendPhoto = buttonSendPhoto;
        this.cardUserCode = cardUserCode;
        this.content = content;
        this.guidelineBegin = guidelineBegin;
        this.guidelineEnd = guidelineEnd;
        this.root = root;
        this.shimmerView = shimmerView;
        this.userDescription = userDescription;
        this.userImage = userImage;
        this.userName = userName;
        this.userValid = userValid;
        this.viewError = viewError;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater never attaches the view. The parent only shapes layout params, and a null
        // parent combined with attachToParent set to true fails at addView.
        View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUserProfileBinding bind(@NonNull View rootView) {
        // id always names the view currently being looked up, which is what lets the code after
        // the labeled block report the missing one.
        int id;
        missingId:
        {
            id = R.id.anim_user_valid;
            LottieAnimationView animUserValid = rootView.findViewById(id);
            if (animUserValid == null) {
                break missingId;
            }

            id = R.id.button_cancel;
            MaterialButton buttonCancel = rootView.findViewById(id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.button_confirm;
            MaterialButton buttonConfirm = rootView.findViewById(id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.button_send_photo;
            MaterialButton buttonSendPhoto = rootView.findViewById(id);
            if (buttonSendPhoto == null) {
                break missingId;
            }

            id = R.id.card_user_code;
            // This is found as a plain View because it is only passed on to
            // CardUserInfoCodeBinding.bind and is not used by type.
            View cardUserCode = rootView.findViewById(id);
            if (cardUserCode == null) {
                break missingId;
            }
            // The nested binding is built before the remaining ids are checked. A later missing id
            // still discards it by throwing.
            CardUserInfoCodeBinding binding_cardUserCode = CardUserInfoCodeBinding.bind(cardUserCode);

            id = R.id.content;
            ConstraintLayout content = rootView.findViewById(id);
            if (content == null) {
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

            // The root needs no lookup and is cast mid-sequence. A root that is not a
            // CoordinatorLayout throws a ClassCastException only after the ids from
            // anim_user_valid through guideline_end were found, and before shimmer_view is
            // checked.
            CoordinatorLayout root = (CoordinatorLayout) rootView;

            id = R.id.shimmer_view;
            ShimmerFrameLayout shimmerView = rootView.findViewById(id);
            if (shimmerView == null) {
                break missingId;
            }

            id = R.id.user_description;
            TextView userDescription = rootView.findViewById(id);
            if (userDescription == null) {
                break missingId;
            }

            id = R.id.user_image;
            SimpleDraweeView userImage = rootView.findViewById(id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_valid;
            Group userValid = rootView.findViewById(id);
            if (userValid == null) {
                break missingId;
            }

            // This is the last lookup, so a missing view_error is reported only when every earlier
            // id was present.
            id = R.id.view_error;
            View viewError = rootView.findViewById(id);
            if (viewError == null) {
                break missingId;
            }
            ViewErrorBinding binding_viewError = ViewErrorBinding.bind(viewError);

            // root is passed twice, filling both the private rootView behind getRoot and the
            // public root field.
            return new FragmentUserProfileBinding(root, animUserValid, buttonCancel, buttonConfirm,
                    buttonSendPhoto, binding_cardUserCode, content, guidelineBegin, guidelineEnd,
                    root, shimmerView, userDescription, userImage, userName, userValid,
                    binding_viewError);
        }
        // For example, if user_image is the first absent id, id holds R.id.user_image at the
        // break, and the message is "Missing required view with ID: " followed by its
        // package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
