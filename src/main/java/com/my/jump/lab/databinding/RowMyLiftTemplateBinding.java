/*
 * Exposes the row_my_lift_template layout's description container, name, rom and v1rm texts, and
 * separator as typed fields. inflate builds the view tree and passes its root to bind. bind finds
 * the five children in a fixed order and constructs a binding only when each one is present.
 * Unlike the other children, descriptionContainer is itself a LinearLayout.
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

public final class RowMyLiftTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rom;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView v1rm;

  private RowMyLiftTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout descriptionContainer, @NonNull TextView name, @NonNull TextView rom,
      @NonNull FrameLayout separator, @NonNull TextView v1rm) {
    this.rootView = rootView;
    this.descriptionContainer = descriptionContainer;
    this.name = name;
    this.rom = rom;
    this.separator = separator;
    this.v1rm = v1rm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyLiftTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyLiftTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. addView attaches the root only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_my_lift_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyLiftTemplateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out leaves it at the ID of the first
    // missing child. For example, it holds R.id.name when descriptionContainer was found but name
    // was not.
    missingId: {
      id = R.id.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rom;
      TextView rom = ViewBindings.findChildViewById(rootView, id);
      if (rom == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.v1rm;
      TextView v1rm = ViewBindings.findChildViewById(rootView, id);
      if (v1rm == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root must be a LinearLayout, or the
      // cast throws.
      return new RowMyLiftTemplateBinding((LinearLayout) rootView, descriptionContainer, name, rom,
          separator, v1rm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
