/*
 * Wraps the bottom_sheet_user_form layout: a ConstraintLayout root, also exposed as bottomSheet,
 * and one ScrollView child. bind needs only that ScrollView to be present, and both inflate
 * overloads build the tree and pass it to bind.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class BottomSheetUserFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, set from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final ScrollView formScroll;

  private BottomSheetUserFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull ScrollView formScroll) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.formScroll = formScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetUserFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetUserFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is what bind receives; if attachToParent is true, a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.bottom_sheet_user_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetUserFormBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // A root of any other class throws ClassCastException here, before the ScrollView lookup.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      id = R.id.form_scroll;
      ScrollView formScroll = ViewBindings.findChildViewById(rootView, id);
      if (formScroll == null) {
        break missingId;
      }

      return new BottomSheetUserFormBinding((ConstraintLayout) rootView, bottomSheet, formScroll);
    }
    // With a single lookup, reaching this line always means form_scroll was absent, so the message
    // ends in id/form_scroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
