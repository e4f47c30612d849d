/*
 * Holds the views of the row_paper layout: a title, a description and a separator beneath a
 * LinearLayout root. Both inflate overloads hand the inflated root to bind. bind looks up the
 * three children by ID and builds the binding only when all are found. Otherwise it throws with
 * the missing view's resource name.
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

public final class RowPaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView title;

  private RowPaperBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull FrameLayout separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps parent's layout params without attaching. The explicit addView
    // attaches the root only on request.
    View root = inflater.inflate(R.layout.row_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPaperBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. So if description exists but separator does not, the break
    // leaves id at R.id.separator.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root view must be a LinearLayout for the
      // cast.
      return new RowPaperBinding((LinearLayout) rootView, description, separator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
