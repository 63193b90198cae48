/*
 * Binds the uploading screen: a cancel button, a horizontal progress bar and its text label.
 * inflate creates the layout unattached and attaches it when asked, then calls bind. bind looks
 * each of the three views up by id and builds the binding when all are found. The first absent one
 * is named in a NullPointerException.
 */
package uk.ixrobex.contacttransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.ixrobex.contacttransfer.R;

public final class ActivityUploadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final ProgressBar progressBarHorizontal;

  @NonNull
  public final TextView textViewHorizontalProgress;

  private ActivityUploadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonCancel, @NonNull ProgressBar progressBarHorizontal,
      @NonNull TextView textViewHorizontalProgress) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.progressBarHorizontal = progressBarHorizontal;
    this.textViewHorizontalProgress = textViewHorizontalProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the attachToParent flag alone decides when it joins the parent.
    View root = inflater.inflate(R.layout.activity_uploading, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadingBinding bind(@NonNull View rootView) {
    // Records the id under lookup so a break can report which view was missing.
    int id;
    missingId: {
      id = R.id.button_cancel;
      TextView buttonCancel = (TextView) rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      // This id and the next use camelCase resource names, unlike the snake_case ids above.
      id = R.id.progressBarHorizontal;
      ProgressBar progressBarHorizontal = (ProgressBar) rootView.findViewById(id);
      if (progressBarHorizontal == null) {
        break missingId;
      }

      id = R.id.textViewHorizontalProgress;
      TextView textViewHorizontalProgress = (TextView) rootView.findViewById(id);
      if (textViewHorizontalProgress == null) {
        break missingId;
      }

      // Built only when every lookup succeeded; the root must be a LinearLayout.
      return new ActivityUploadingBinding((LinearLayout) rootView, buttonCancel,
          progressBarHorizontal, textViewHorizontalProgress);
    }
    // Maps the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
