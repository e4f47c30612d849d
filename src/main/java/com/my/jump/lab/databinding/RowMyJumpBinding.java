/*
 * Binds the row_my_jump layout, exposing its color image, date, load and value texts, and
 * separator. The inflate overloads create the view tree and pass its root to bind. bind resolves
 * the five children by ID in a fixed order and builds the binding only if all exist. Otherwise it
 * throws, naming the first ID that could not be found.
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

public final class RowMyJumpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView color;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView load;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView value;

  private RowMyJumpBinding(@NonNull LinearLayout rootView, @NonNull ImageView color,
      @NonNull TextView date, @NonNull TextView load, @NonNull FrameLayout separator,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.color = color;
    this.date = date;
    this.load = load;
    this.separator = separator;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params during inflation. Attaching is left to
    // addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.row_my_jump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyJumpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run color, date, load, separator, value. If both load and value are absent, the
    // error names load because it is searched first.
    missingId: {
      id = R.id.color;
      ImageView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.load;
      TextView load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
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

      // The cast assumes the layout's root is a LinearLayout; a root of any other type makes bind
      // throw ClassCastException.
      return new RowMyJumpBinding((LinearLayout) rootView, color, date, load, separator, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
