/*
 * Binds the row_sprinting layout, whose LinearLayout root contains an item TextView, a FrameLayout
 * separator and a value TextView. inflate produces the view hierarchy and bind resolves the
 * children by id. bind returns a binding only when item, separator and value are all found. It
 * stops at the first missing child and throws with that child's resource name.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class RowSprintingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView item;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView value;

  private RowSprintingBinding(@NonNull LinearLayout rootView, @NonNull TextView item,
      @NonNull FrameLayout separator, @NonNull TextView value) {
    this.rootView = rootView;
    this.item = item;
    this.separator = separator;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSprintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSprintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent is used only for layout parameters. If the flag is
    // true, the root is added to the parent right after, so the parent must not be null.
    View root = inflater.inflate(R.layout.row_sprinting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSprintingBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is item, separator, value, and id tracks the current one. If item resolves
    // but separator does not, the thrown message names separator and value is not checked.
    missingId: {
      id = R.id.item;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root view is cast to LinearLayout, so the layout must use that type as its root.
      return new RowSprintingBinding((LinearLayout) rootView, item, separator, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
