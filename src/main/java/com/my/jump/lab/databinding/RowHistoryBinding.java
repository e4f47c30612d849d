/*
 * Gives typed access to the views of the row_history layout: a name, a description, an icon, an
 * icon container, a separator and a nested ListView. Both inflate overloads end in bind. bind
 * looks up the six children by ID and builds an instance only when all of them are present. The
 * private constructor just stores what bind found.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class RowHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout iconContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final ListView subtests;

  private RowHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull ImageView icon, @NonNull RelativeLayout iconContainer, @NonNull TextView name,
      @NonNull FrameLayout separator, @NonNull ListView subtests) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.name = name;
    this.separator = separator;
    this.subtests = subtests;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only lends its layout params. If attachment is
    // asked for, addView below does it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.row_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the ID of the first missing
    // view in the order searched here. For example, it holds R.id.icon when description exists but
    // icon does not.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      RelativeLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subtests;
      ListView subtests = ViewBindings.findChildViewById(rootView, id);
      if (subtests == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the root view to be a
      // LinearLayout, or it throws ClassCastException.
      return new RowHistoryBinding((LinearLayout) rootView, description, icon, iconContainer, name,
          separator, subtests);
    }
    // Turns the numeric ID into its resource name, so the exception message shows a readable name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
