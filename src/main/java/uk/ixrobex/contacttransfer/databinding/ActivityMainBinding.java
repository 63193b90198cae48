/*
 * Binds the main screen: a RelativeLayout root with settings and transfer buttons and a
 * permission-message layout. inflate builds the view detached, attaches it on request, and passes
 * it to bind. bind requires all three views. It throws a NullPointerException naming the first one
 * it cannot find.
 */
package uk.ixrobex.contacttransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.ixrobex.contacttransfer.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonOpenSettings;

  @NonNull
  public final TextView buttonTransfer;

  @NonNull
  public final LinearLayout layoutRequirePermissionMessage;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonOpenSettings, @NonNull TextView buttonTransfer,
      @NonNull LinearLayout layoutRequirePermissionMessage) {
    this.rootView = rootView;
    this.buttonOpenSettings = buttonOpenSettings;
    this.buttonTransfer = buttonTransfer;
    this.layoutRequirePermissionMessage = layoutRequirePermissionMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means the parent only provides layout params here.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Last attempted id, used by the error path after a break.
    int id;
    missingId: {
      id = R.id.button_open_settings;
      TextView buttonOpenSettings = (TextView) rootView.findViewById(id);
      if (buttonOpenSettings == null) {
        break missingId;
      }

      id = R.id.button_transfer;
      TextView buttonTransfer = (TextView) rootView.findViewById(id);
      if (buttonTransfer == null) {
        break missingId;
      }

      id = R.id.layout_require_permission_message;
      LinearLayout layoutRequirePermissionMessage = (LinearLayout) rootView.findViewById(id);
      if (layoutRequirePermissionMessage == null) {
        break missingId;
      }

      // Constructed only after all three lookups succeed; the root has to be a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, buttonOpenSettings, buttonTransfer,
          layoutRequirePermissionMessage);
    }
    // Produces the resource name of the missing view for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
