/*
 * Wraps a contact list item layout, keeping its root RelativeLayout and five child views (a
 * container, an image and three text views) as typed fields so callers skip repeated lookups.
 * Either inflate method builds the tree from the item_contact layout and hands it to bind, which
 * finds each child by id and throws a NullPointerException naming the first id it cannot find.
 */
package uk.ixrobex.contacttransfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uk.ixrobex.contacttransfer.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewAlphabet;

  @NonNull
  public final TextView textViewCount;

  @NonNull
  public final TextView textViewName;

  private ItemContactBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView imageView, @NonNull TextView textViewAlphabet,
      @NonNull TextView textViewCount, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.textViewAlphabet = textViewAlphabet;
    this.textViewCount = textViewCount;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and no parent-derived layout
    // params are built for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params, and attaching is done by addView below, so
    // attachToParent must be false when parent is null.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id on the first missing view;
    // e.g. if container is found but image_view is not, the error names image_view and later ids
    // are never checked.
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_alphabet;
      TextView textViewAlphabet = (TextView) rootView.findViewById(id);
      if (textViewAlphabet == null) {
        break missingId;
      }

      id = R.id.text_view_count;
      TextView textViewCount = (TextView) rootView.findViewById(id);
      if (textViewCount == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = (TextView) rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      // The layout root must itself be a RelativeLayout, otherwise this cast throws
      // ClassCastException.
      return new ItemContactBinding((RelativeLayout) rootView, container, imageView,
          textViewAlphabet, textViewCount, textViewName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
