/*
 * Binds the error screen's retry button and label. The layout is inflated detached and added to a
 * parent only on request. bind then requires both views, throwing a NullPointerException named
 * after whichever id is absent first.
 */
package uk.ixrobex.contacttransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.ixrobex.contacttransfer.R;

public final class ActivityErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonRetry;

  @NonNull
  public final TextView textViewLabel;

  private ActivityErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonRetry,
      @NonNull TextView textViewLabel) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.textViewLabel = textViewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false defers attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a failed lookup can be named after the break.
    int id;
    missingId: {
      id = R.id.button_retry;
      TextView buttonRetry = (TextView) rootView.findViewById(id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.text_view_label;
      TextView textViewLabel = (TextView) rootView.findViewById(id);
      if (textViewLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityErrorBinding((LinearLayout) rootView, buttonRetry, textViewLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, meaning one required view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
