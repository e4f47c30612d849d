/*
 * Binds the activity_test layout: a ConstraintLayout root and eight children, including a platform
 * VideoView. Callers inflate through either inflate overload or hand an existing tree to bind.
 * Every path runs bind, which finds each child by id and builds the binding only if all are
 * present. Fields are public and final, and the root is reached through getRoot.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout canvas;

  @NonNull
  public final ImageButton nextFrameButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final RelativeLayout playerControls;

  @NonNull
  public final ImageButton previousFrameButton;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout summaryContainer;

  /**
   * A platform VideoView; the binding only holds it and neither sets a source nor starts playback.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Reached only from bind, once each of the eight lookups has succeeded.
   */
  private ActivityTestBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout canvas,
      @NonNull ImageButton nextFrameButton, @NonNull ImageButton playButton,
      @NonNull RelativeLayout playerControls, @NonNull ImageButton previousFrameButton,
      @NonNull SeekBar seekBar, @NonNull LinearLayout summaryContainer,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.canvas = canvas;
    this.nextFrameButton = nextFrameButton;
    this.playButton = playButton;
    this.playerControls = playerControls;
    this.previousFrameButton = previousFrameButton;
    this.seekBar = seekBar;
    this.summaryContainer = summaryContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout root; attachment, if requested, follows
    // as a separate addView.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // Requires a non-null parent when true, else addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Any null lookup breaks out of the labeled block, skipping the constructor call and reaching
    // the throw below.
    missingId: {
      // id tracks the view being sought, so after a break it names the first missing one in this
      // order. For example, a missing play button leaves id equal to R.id.play_button.
      id = R.id.canvas;
      FrameLayout canvas = ViewBindings.findChildViewById(rootView, id);
      if (canvas == null) {
        break missingId;
      }

      id = R.id.next_frame_button;
      ImageButton nextFrameButton = ViewBindings.findChildViewById(rootView, id);
      if (nextFrameButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.player_controls;
      RelativeLayout playerControls = ViewBindings.findChildViewById(rootView, id);
      if (playerControls == null) {
        break missingId;
      }

      id = R.id.previous_frame_button;
      ImageButton previousFrameButton = ViewBindings.findChildViewById(rootView, id);
      if (previousFrameButton == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.summary_container;
      LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casting the root happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every child was found.
      return new ActivityTestBinding((ConstraintLayout) rootView, canvas, nextFrameButton,
          playButton, playerControls, previousFrameButton, seekBar, summaryContainer, videoView);
    }
    // Turns the int id into a name like com.my.jump.lab:id/video_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
