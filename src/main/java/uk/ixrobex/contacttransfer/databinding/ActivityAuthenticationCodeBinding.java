/*
 * Binds the eight-box code entry screen. inflate builds the layout without attaching it and adds
 * it to the parent only on request, then hands the root to bind. bind looks up the button, eight
 * EditTexts and the second row layout in a fixed order. The first id it cannot find ends the
 * search and is reported by resource name in a NullPointerException.
 */
package uk.ixrobex.contacttransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.ixrobex.contacttransfer.R;

public final class ActivityAuthenticationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonContinue;

  @NonNull
  public final EditText edtCode1;

  @NonNull
  public final EditText edtCode2;

  @NonNull
  public final EditText edtCode3;

  @NonNull
  public final EditText edtCode4;

  @NonNull
  public final EditText edtCode5;

  @NonNull
  public final EditText edtCode6;

  @NonNull
  public final EditText edtCode7;

  @NonNull
  public final EditText edtCode8;

  @NonNull
  public final LinearLayout layoutCode2;

  private ActivityAuthenticationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonContinue, @NonNull EditText edtCode1, @NonNull EditText edtCode2,
      @NonNull EditText edtCode3, @NonNull EditText edtCode4, @NonNull EditText edtCode5,
      @NonNull EditText edtCode6, @NonNull EditText edtCode7, @NonNull EditText edtCode8,
      @NonNull LinearLayout layoutCode2) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.edtCode1 = edtCode1;
    this.edtCode2 = edtCode2;
    this.edtCode3 = edtCode3;
    this.edtCode4 = edtCode4;
    this.edtCode5 = edtCode5;
    this.edtCode6 = edtCode6;
    this.edtCode7 = edtCode7;
    this.edtCode8 = edtCode8;
    this.layoutCode2 = layoutCode2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while the view stays
    // unattached until the explicit addView below.
    View root = inflater.inflate(R.layout.activity_authentication_code, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent has to be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationCodeBinding bind(@NonNull View rootView) {
    // id holds the last lookup attempted, so after any break it names the view that was missing.
    int id;
    // Each break leaves this labeled block and falls through to the throw, so construction happens
    // only when all ten lookups succeed.
    missingId: {
      id = R.id.button_continue;
      TextView buttonContinue = (TextView) rootView.findViewById(id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.edt_code1;
      EditText edtCode1 = (EditText) rootView.findViewById(id);
      if (edtCode1 == null) {
        break missingId;
      }

      id = R.id.edt_code2;
      EditText edtCode2 = (EditText) rootView.findViewById(id);
      if (edtCode2 == null) {
        break missingId;
      }

      id = R.id.edt_code3;
      EditText edtCode3 = (EditText) rootView.findViewById(id);
      if (edtCode3 == null) {
        break missingId;
      }

      id = R.id.edt_code4;
      EditText edtCode4 = (EditText) rootView.findViewById(id);
      if (edtCode4 == null) {
        break missingId;
      }

      id = R.id.edt_code5;
      EditText edtCode5 = (EditText) rootView.findViewById(id);
      if (edtCode5 == null) {
        break missingId;
      }

      id = R.id.edt_code6;
      EditText edtCode6 = (EditText) rootView.findViewById(id);
      if (edtCode6 == null) {
        break missingId;
      }

      id = R.id.edt_code7;
      EditText edtCode7 = (EditText) rootView.findViewById(id);
      if (edtCode7 == null) {
        break missingId;
      }

      id = R.id.edt_code8;
      EditText edtCode8 = (EditText) rootView.findViewById(id);
      if (edtCode8 == null) {
        break missingId;
      }

      id = R.id.layout_code2;
      LinearLayout layoutCode2 = (LinearLayout) rootView.findViewById(id);
      if (layoutCode2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here.
      return new ActivityAuthenticationCodeBinding((LinearLayout) rootView, buttonContinue,
          edtCode1, edtCode2, edtCode3, edtCode4, edtCode5, edtCode6, edtCode7, edtCode8,
          layoutCode2);
    }
    // getResourceName returns the package:type/name form of the id, making the message identify
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
