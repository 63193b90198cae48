/*
 * Binds the custom notification layout, whose FrameLayout root holds a single message TextView
 * exposed as a typed field. The inflate methods build the tree from layout_custom_notificaion and
 * pass it to bind, which looks up text_view_message and throws a NullPointerException carrying its
 * resource name when it is absent.
 */
package uk.ixrobex.contacttransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.ixrobex.contacttransfer.R;

public final class LayoutCustomNotificaionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textViewMessage;

  private LayoutCustomNotificaionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.textViewMessage = textViewMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomNotificaionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomNotificaionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below, so a null parent together with attachToParent true
    // fails at that call.
    View root = inflater.inflate(R.layout.layout_custom_notificaion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomNotificaionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view_message;
      TextView textViewMessage = (TextView) rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new LayoutCustomNotificaionBinding((FrameLayout) rootView, textViewMessage);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
