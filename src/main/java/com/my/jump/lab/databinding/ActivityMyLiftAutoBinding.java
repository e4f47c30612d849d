/*
 * Wraps the activity_my_lift_auto layout, whose ConstraintLayout root must contain two
 * FrameLayouts found by ID. Both inflate overloads end in bind, which checks the two IDs in turn
 * and throws naming the first one that is absent.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

@SuppressWarnings("unused")
public final class ActivityMyLiftAutoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final FrameLayout summaryContainer;

  private ActivityMyLiftAutoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cameraContainer, @NonNull FrameLayout summaryContainer) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.summaryContainer = summaryContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyLiftAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyLiftAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and it is attached manually below when
    // requested.
    View root = inflater.inflate(R.layout.activity_my_lift_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyLiftAutoBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the current lookup. If camera_container is absent, the block is left at
    // once and summary_container is never checked.
    missingId: {
      id = R.id.camera_container;
      FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.summary_container;
      FrameLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      return new ActivityMyLiftAutoBinding((ConstraintLayout) rootView, cameraContainer,
          summaryContainer);
    }
    // Resolves the failing ID to a resource name such as package:id/summary_container for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
