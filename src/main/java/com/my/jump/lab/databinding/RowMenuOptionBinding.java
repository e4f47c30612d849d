/*
 * Wraps an inflated row_menu_option view and exposes its left icon, title, subtitle and separator
 * as final fields. Callers inflate through either inflate overload or pass an existing root to
 * bind. bind searches for the four children by ID and throws if any is absent, so a returned
 * instance never holds a null view.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class RowMenuOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowMenuOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIcon,
      @NonNull FrameLayout separator, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.separator = separator;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Inflating with false keeps parent's layout
    // params, and the explicit addView below decides attachment.
    View root = inflater.inflate(R.layout.row_menu_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMenuOptionBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the labeled break skips construction. Because id was set just before that
    // lookup, it names the missing view.
    missingId: {
      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowMenuOptionBinding((LinearLayout) rootView, leftIcon, separator, subtitle,
          title);
    }
    // Reports the missing view by resource name. The exception type is NullPointerException
    // whichever view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
