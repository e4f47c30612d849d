/*
 * Holds typed references to the views of the activity_redirection layout, so callers can reach
 * them without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up all fourteen child views by id and only then calls the private constructor. A binding
 * therefore either has every view or is never created. The root must be a ConstraintLayout, and
 * getRoot hands it back for setContentView or for adding to a parent.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.my.jump.lab.R;

public final class ActivityRedirectionBinding implements ViewBinding {
  /**
   * Private; getRoot returns this same object, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout canvas;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final Button endButton;

  @NonNull
  public final Button extraButton;

  @NonNull
  public final ImageButton nextFrameButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final RelativeLayout playerControls;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final ImageButton previousFrameButton;

  @NonNull
  public final LinearLayout runControls;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final Button startButton;

  @NonNull
  public final LinearLayout summaryContainer;

  @NonNull
  public final Button takeoffButton;

  /**
   * Private, so instances come only from bind, after each lookup has returned a view; the
   * arguments are stored unchecked.
   */
  private ActivityRedirectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout canvas, @NonNull Button contactButton, @NonNull Button endButton,
      @NonNull Button extraButton, @NonNull ImageButton nextFrameButton,
      @NonNull ImageButton playButton, @NonNull RelativeLayout playerControls,
      @NonNull StyledPlayerView playerView, @NonNull ImageButton previousFrameButton,
      @NonNull LinearLayout runControls, @NonNull SeekBar seekBar, @NonNull Button startButton,
      @NonNull LinearLayout summaryContainer, @NonNull Button takeoffButton) {
    this.rootView = rootView;
    this.canvas = canvas;
    this.contactButton = contactButton;
    this.endButton = endButton;
    this.extraButton = extraButton;
    this.nextFrameButton = nextFrameButton;
    this.playButton = playButton;
    this.playerControls = playerControls;
    this.playerView = playerView;
    this.previousFrameButton = previousFrameButton;
    this.runControls = runControls;
    this.seekBar = seekBar;
    this.startButton = startButton;
    this.summaryContainer = summaryContainer;
    this.takeoffButton = takeoffButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent; a given parent
    // still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_redirection, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedirectionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A failed lookup breaks out of this labeled block to the error code below it; falling through
    // to the return means all fourteen views were found.
    missingId: {
      // id is set before each lookup so that after a break it still holds the absent view's id.
      // The order is fixed and stops at the first gap: with both canvas and seek_bar absent, only
      // canvas is reported.
      id = R.id.canvas;
      // A null result means no view with this id was found. A view with the id but of another
      // class fails the implicit cast here with ClassCastException instead.
      FrameLayout canvas = ViewBindings.findChildViewById(rootView, id);
      if (canvas == null) {
        break missingId;
      }

      id = R.id.contact_button;
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.end_button;
      Button endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.extra_button;
      Button extraButton = ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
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

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.previous_frame_button;
      ImageButton previousFrameButton = ViewBindings.findChildViewById(rootView, id);
      if (previousFrameButton == null) {
        break missingId;
      }

      id = R.id.run_controls;
      LinearLayout runControls = ViewBindings.findChildViewById(rootView, id);
      if (runControls == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.summary_container;
      LinearLayout summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.takeoff_button;
      Button takeoffButton = ViewBindings.findChildViewById(rootView, id);
      if (takeoffButton == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityRedirectionBinding((ConstraintLayout) rootView, canvas, contactButton,
          endButton, extraButton, nextFrameButton, playButton, playerControls, playerView,
          previousFrameButton, runControls, seekBar, startButton, summaryContainer, takeoffButton);
    }
    // getResourceName gives the full package:type/entry name, for example
    // com.my.jump.lab:id/seek_bar when the seek bar was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
