/*
 * Binds the fragment_my_lift_auto layout, whose CoordinatorLayout root holds a CameraX
 * PreviewView, an OverlayView, a progress bar, a record button, a top bar and three text labels.
 * inflate creates the tree and passes it to bind. bind casts the root, then looks up eight
 * children by id in a fixed order and throws a NullPointerException naming the first one absent.
 * The root is reachable both through getRoot and through the cameraContainer field.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;
import com.my.jump.lab.presentation.utils.OverlayView;

public final class FragmentMyLiftAutoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, set by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout cameraContainer;

  @NonNull
  public final TextView detectedPlateLabel;

  @NonNull
  public final OverlayView overlay;

  @NonNull
  public final ContentLoadingProgressBar progressCircular;

  @NonNull
  public final ImageButton recButton;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView v1Label;

  @NonNull
  public final TextView velocityLabel;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private so that instances come only from bind, after every argument has passed its null check.
   */
  private FragmentMyLiftAutoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout cameraContainer, @NonNull TextView detectedPlateLabel,
      @NonNull OverlayView overlay, @NonNull ContentLoadingProgressBar progressCircular,
      @NonNull ImageButton recButton, @NonNull LinearLayout topBar, @NonNull TextView v1Label,
      @NonNull TextView velocityLabel, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.detectedPlateLabel = detectedPlateLabel;
    this.overlay = overlay;
    this.progressCircular = progressCircular;
    this.recButton = recButton;
    this.topBar = topBar;
    this.v1Label = v1Label;
    this.velocityLabel = velocityLabel;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyLiftAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without inflater-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyLiftAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_lift_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLiftAutoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, before id is assigned, so a wrong root type throws
      // ClassCastException here and never reaches the missing-view message.
      CoordinatorLayout cameraContainer = (CoordinatorLayout) rootView;

      id = R.id.detected_plate_label;
      TextView detectedPlateLabel = ViewBindings.findChildViewById(rootView, id);
      if (detectedPlateLabel == null) {
        break missingId;
      }

      // The generic lookup casts to OverlayView, so a view of another class with this id fails
      // with ClassCastException rather than a null result.
      id = R.id.overlay;
      OverlayView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ContentLoadingProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.rec_button;
      ImageButton recButton = ViewBindings.findChildViewById(rootView, id);
      if (recButton == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.v1_label;
      TextView v1Label = ViewBindings.findChildViewById(rootView, id);
      if (v1Label == null) {
        break missingId;
      }

      id = R.id.velocity_label;
      TextView velocityLabel = ViewBindings.findChildViewById(rootView, id);
      if (velocityLabel == null) {
        break missingId;
      }

      // The camera preview surface is checked last, so if it and an earlier view are both absent,
      // the error names the earlier one.
      id = R.id.view_finder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // cameraContainer and the cast rootView are the same instance, so both constructor arguments
      // point at the same view.
      return new FragmentMyLiftAutoBinding((CoordinatorLayout) rootView, cameraContainer,
          detectedPlateLabel, overlay, progressCircular, recButton, topBar, v1Label, velocityLabel,
          viewFinder);
    }
    // id holds whichever lookup returned null, and the message reports its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
