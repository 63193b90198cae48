/*
 * Binds the countdown screen: finish and retry buttons plus three text views. inflate creates the
 * layout detached and attaches it only when asked, then calls bind. bind finds each view by id in
 * order and returns a binding only if all five exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class ActivityCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonFinish;

  @NonNull
  public final TextView buttonRetry;

  @NonNull
  public final TextView textViewCountdown;

  @NonNull
  public final TextView textViewCountdownFinish;

  @NonNull
  public final TextView textViewLabel;

  private ActivityCountdownBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonFinish,
      @NonNull TextView buttonRetry, @NonNull TextView textViewCountdown,
      @NonNull TextView textViewCountdownFinish, @NonNull TextView textViewLabel) {
    this.rootView = rootView;
    this.buttonFinish = buttonFinish;
    this.buttonRetry = buttonRetry;
    this.textViewCountdown = textViewCountdown;
    this.textViewCountdownFinish = textViewCountdownFinish;
    this.textViewLabel = textViewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated view detached while still using the parent for layout
    // params.
    View root = inflater.inflate(R.layout.activity_countdown, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountdownBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the throw below reports the view that broke out of the block.
    int id;
    missingId: {
      id = R.id.button_finish;
      TextView buttonFinish = (TextView) rootView.findViewById(id);
      if (buttonFinish == null) {
        break missingId;
      }

      id = R.id.button_retry;
      TextView buttonRetry = (TextView) rootView.findViewById(id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.text_view_countdown;
      TextView textViewCountdown = (TextView) rootView.findViewById(id);
      if (textViewCountdown == null) {
        break missingId;
      }

      id = R.id.text_view_countdown_finish;
      TextView textViewCountdownFinish = (TextView) rootView.findViewById(id);
      if (textViewCountdownFinish == null) {
        break missingId;
      }

      id = R.id.text_view_label;
      TextView textViewLabel = (TextView) rootView.findViewById(id);
      if (textViewLabel == null) {
        break missingId;
      }

      // Reached only when none of the five lookups broke out; a non-LinearLayout root fails this
      // cast.
      return new ActivityCountdownBinding((LinearLayout) rootView, buttonFinish, buttonRetry,
          textViewCountdown, textViewCountdownFinish, textViewLabel);
    }
    // Resolves the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
