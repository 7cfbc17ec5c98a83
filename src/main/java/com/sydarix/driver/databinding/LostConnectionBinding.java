/*
 * Binds the lost-connection layout, a CardView root with an icon and a text view, to typed fields.
 * Either inflate overload creates R.layout.lost_connection and passes the tree to bind, which
 * checks ic_lost_connection and then txt_lost_connection, throwing on the first one missing. The
 * constructor is private, so instances come only through bind.
 */
package com.sydarix.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sydarix.driver.R;

public final class LostConnectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icLostConnection;

  @NonNull
  public final TextView txtLostConnection;

  private LostConnectionBinding(@NonNull CardView rootView, @NonNull ImageView icLostConnection,
      @NonNull TextView txtLostConnection) {
    this.rootView = rootView;
    this.icLostConnection = icLostConnection;
    this.txtLostConnection = txtLostConnection;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LostConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LostConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the CardView itself rather than the parent;
    // attachToParent then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.lost_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LostConnectionBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups exit this block to the throw, with id holding whichever id failed; the icon
    // is checked first, so it is the one reported when both are absent.
    missingId: {
      id = R.id.ic_lost_connection;
      ImageView icLostConnection = rootView.findViewById(id);
      if (icLostConnection == null) {
        break missingId;
      }

      id = R.id.txt_lost_connection;
      TextView txtLostConnection = rootView.findViewById(id);
      if (txtLostConnection == null) {
        break missingId;
      }

      // Requires the layout's root to be a CardView, or the cast throws ClassCastException.
      return new LostConnectionBinding((CardView) rootView, icLostConnection, txtLostConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
