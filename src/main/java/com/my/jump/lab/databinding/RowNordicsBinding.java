/*
 * Gives typed access to the row_nordics layout's date and value texts and its separator. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves the three children
 * by ID and either returns a binding with all of them or throws, naming the missing one.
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

public final class RowNordicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView value;

  private RowNordicsBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull FrameLayout separator, @NonNull TextView value) {
    this.rootView = rootView;
    this.date = date;
    this.separator = separator;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNordicsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNordicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does it only when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.row_nordics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNordicsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the error path with id holding the ID just searched, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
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

      // Requires the root to be a LinearLayout; otherwise the cast throws.
      return new RowNordicsBinding((LinearLayout) rootView, date, separator, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
