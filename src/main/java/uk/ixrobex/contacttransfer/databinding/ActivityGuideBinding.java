/*
 * Binds the guide screen, whose root is a FrameLayout holding a next button, two images and two
 * text views. inflate creates the view detached, optionally adds it to a parent, and delegates to
 * bind. bind checks the five ids in order and builds the binding only when all resolve. Otherwise
 * the first absent id is named in a NullPointerException.
 */
package uk.ixrobex.contacttransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.ixrobex.contacttransfer.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buttonNext;

  @NonNull
  public final ImageView imageViewAudioCheck;

  @NonNull
  public final ImageView imageViewXorSetting;

  @NonNull
  public final TextView textViewLabel;

  @NonNull
  public final TextView textViewMessage;

  private ActivityGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView buttonNext,
      @NonNull ImageView imageViewAudioCheck, @NonNull ImageView imageViewXorSetting,
      @NonNull TextView textViewLabel, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.imageViewAudioCheck = imageViewAudioCheck;
    this.imageViewXorSetting = imageViewXorSetting;
    this.textViewLabel = textViewLabel;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the view unattached so attachment is controlled by attachToParent alone.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Holds the id currently searched for, which the error message reports after a break.
    int id;
    missingId: {
      id = R.id.button_next;
      TextView buttonNext = (TextView) rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.image_view_audio_check;
      ImageView imageViewAudioCheck = (ImageView) rootView.findViewById(id);
      if (imageViewAudioCheck == null) {
        break missingId;
      }

      id = R.id.image_view_xor_setting;
      ImageView imageViewXorSetting = (ImageView) rootView.findViewById(id);
      if (imageViewXorSetting == null) {
        break missingId;
      }

      id = R.id.text_view_label;
      TextView textViewLabel = (TextView) rootView.findViewById(id);
      if (textViewLabel == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      TextView textViewMessage = (TextView) rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Unlike the other screens, this root is cast to FrameLayout; any other root type throws
      // ClassCastException.
      return new ActivityGuideBinding((FrameLayout) rootView, buttonNext, imageViewAudioCheck,
          imageViewXorSetting, textViewLabel, textViewMessage);
    }
    // Turns the missing numeric id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
