/*
 * Binds the row_user layout to five typed view fields plus its LinearLayout root. The inflate
 * overloads build the view tree and pass its root to bind. bind checks that logo, name, separator,
 * team_card_image and tests exist, in that order, and throws a NullPointerException naming the
 * first one that is absent.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class RowUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final CardView teamCardImage;

  @NonNull
  public final TextView tests;

  private RowUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull TextView name, @NonNull FrameLayout separator, @NonNull CardView teamCardImage,
      @NonNull TextView tests) {
    this.rootView = rootView;
    this.logo = logo;
    this.name = name;
    this.separator = separator;
    this.teamCardImage = teamCardImage;
    this.tests = tests;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params and never attaches here. An attachToParent
    // of true needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.row_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the ID that was just looked up, and the lines after the block turn
    // it into the error message.
    missingId: {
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

      id = R.id.team_card_image;
      CardView teamCardImage = ViewBindings.findChildViewById(rootView, id);
      if (teamCardImage == null) {
        break missingId;
      }

      id = R.id.tests;
      TextView tests = ViewBindings.findChildViewById(rootView, id);
      if (tests == null) {
        break missingId;
      }

      // The cast assumes the row's root element is a LinearLayout. Any other root type raises
      // ClassCastException here.
      return new RowUserBinding((LinearLayout) rootView, logo, name, separator, teamCardImage,
          tests);
    }
    // For example, a layout that has the first three views but lacks team_card_image ends here
    // with id equal to R.id.team_card_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
