/*
 * Wraps the activity_my_lift_tracking layout, keeping an ImageView, an OverlayView and a floating
 * action button found under a ConstraintLayout root. Both inflate overloads end in bind, which
 * looks up the three IDs in order and either builds the object with all three or throws naming the
 * first missing one.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.my.jump.lab.R;
import com.my.jump.lab.presentation.utils.OverlayView;

@SuppressWarnings("unused")
public final class ActivityMyLiftTrackingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView drawableImage;

  /**
   * Typed as the app's own OverlayView, so the layout must declare that class for this ID or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final OverlayView overlay;

  @NonNull
  public final FloatingActionButton refreshImage;

  private ActivityMyLiftTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView drawableImage, @NonNull OverlayView overlay,
      @NonNull FloatingActionButton refreshImage) {
    this.rootView = rootView;
    this.drawableImage = drawableImage;
    this.overlay = overlay;
    this.refreshImage = refreshImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyLiftTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyLiftTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without letting the inflater attach, so the layout root, not the parent, is
    // returned.
    View root = inflater.inflate(R.layout.activity_my_lift_tracking, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyLiftTrackingBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, a break leaves it on the view that failed. For
    // example, if refresh_image is absent, drawable_image and overlay pass and id equals
    // R.id.refresh_image.
    missingId: {
      id = R.id.drawable_image;
      ImageView drawableImage = ViewBindings.findChildViewById(rootView, id);
      if (drawableImage == null) {
        break missingId;
      }

      id = R.id.overlay;
      OverlayView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.refresh_image;
      FloatingActionButton refreshImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshImage == null) {
        break missingId;
      }

      return new ActivityMyLiftTrackingBinding((ConstraintLayout) rootView, drawableImage, overlay,
          refreshImage);
    }
    // getResourceName yields the full name, of the form package:id/refresh_image in the case
    // above, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
