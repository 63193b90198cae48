/*
 * Binds the transfer-limit popup layout: a LinearLayout root with a dismiss ImageView and a
 * message TextView, both exposed as fields. Inflating uses popup_reach_transfer_limitation and
 * then bind, which resolves button_dismiss before text_view_message and throws a
 * NullPointerException naming whichever is missing first.
 */
package uk.ixrobex.contacttransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.ixrobex.contacttransfer.R;

public final class PopupReachTransferLimitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonDismiss;

  @NonNull
  public final TextView textViewMessage;

  private PopupReachTransferLimitationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonDismiss, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReachTransferLimitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and the caller must add it to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReachTransferLimitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_reach_transfer_limitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReachTransferLimitationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because id is set before each lookup, a missing button_dismiss stops the search here and
      // the message check is skipped; if only text_view_message is absent, id has moved on and the
      // error names it.
      id = R.id.button_dismiss;
      ImageView buttonDismiss = (ImageView) rootView.findViewById(id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      TextView textViewMessage = (TextView) rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new PopupReachTransferLimitationBinding((LinearLayout) rootView, buttonDismiss,
          textViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
