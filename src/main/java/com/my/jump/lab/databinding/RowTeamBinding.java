/*
 * Provides typed access to the row_team layout: a LinearLayout root containing athletes and name
 * TextViews, a logo ImageView and a FrameLayout separator. The two inflate methods create the
 * hierarchy and hand its root to bind. bind looks up athletes, logo, name and separator in that
 * order. It returns a binding only when all four exist and otherwise throws, naming the first one
 * not found.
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

public final class RowTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView athletes;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout separator;

  private RowTeamBinding(@NonNull LinearLayout rootView, @NonNull TextView athletes,
      @NonNull ImageView logo, @NonNull TextView name, @NonNull FrameLayout separator) {
    this.rootView = rootView;
    this.athletes = athletes;
    this.logo = logo;
    this.name = name;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so the parent only shapes its layout parameters. Attachment
    // happens separately, and requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTeamBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so it always holds the last id tried. If athletes and
    // logo are found but name is missing, the break leaves id at R.id.name and the exception names
    // it.
    missingId: {
      id = R.id.athletes;
      TextView athletes = ViewBindings.findChildViewById(rootView, id);
      if (athletes == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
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

      // Casting to LinearLayout assumes the layout's root element is of that type.
      return new RowTeamBinding((LinearLayout) rootView, athletes, logo, name, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
