/*
 * Holds typed references to the views of the activity_force_data layout: a chart view, a radio
 * group, force, acceleration and velocity radio buttons, start, settings and back buttons, a start
 * label, a toolbar and a toolbar title. The inflate methods inflate that layout and hand its root
 * to bind, which can also be called on a root inflated elsewhere. bind looks up each required
 * child by ID and either builds the binding or throws, naming the first view it could not find.
 * rootContainer is not looked up, because it is the root view itself.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.my.jump.lab.R;

public final class ActivityForceDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AAChartView aaChartView;

  @NonNull
  public final RadioButton acceleration;

  @NonNull
  public final Button backButton;

  @NonNull
  public final RadioButton force;

  @NonNull
  public final RadioGroup magnitudeSelector;

  /**
   * Same object as the private root field. bind fills it by casting the root view, not by an ID
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final ImageButton startButton;

  @NonNull
  public final TextView startButtonLabel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RadioButton velocity;

  private ActivityForceDataBinding(@NonNull LinearLayout rootView,
      @NonNull AAChartView aaChartView, @NonNull RadioButton acceleration,
      @NonNull Button backButton, @NonNull RadioButton force,
      @NonNull RadioGroup magnitudeSelector, @NonNull LinearLayout rootContainer,
      @NonNull ImageButton settingsButton, @NonNull ImageButton startButton,
      @NonNull TextView startButtonLabel, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull RadioButton velocity) {
    this.rootView = rootView;
    this.aaChartView = aaChartView;
    this.acceleration = acceleration;
    this.backButton = backButton;
    this.force = force;
    this.magnitudeSelector = magnitudeSelector;
    this.rootContainer = rootContainer;
    this.settingsButton = settingsButton;
    this.startButton = startButton;
    this.startButtonLabel = startButtonLabel;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.velocity = velocity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, and
    // attaching happens by hand below. If attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.activity_force_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceDataBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the ID of the
    // first view that came back null. For example, if aa_chart_view, acceleration and back_button
    // were found but force was not, id is R.id.force.
    missingId: {
      id = R.id.aa_chart_view;
      AAChartView aaChartView = ViewBindings.findChildViewById(rootView, id);
      if (aaChartView == null) {
        break missingId;
      }

      id = R.id.acceleration;
      RadioButton acceleration = ViewBindings.findChildViewById(rootView, id);
      if (acceleration == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.force;
      RadioButton force = ViewBindings.findChildViewById(rootView, id);
      if (force == null) {
        break missingId;
      }

      id = R.id.magnitudeSelector;
      RadioGroup magnitudeSelector = ViewBindings.findChildViewById(rootView, id);
      if (magnitudeSelector == null) {
        break missingId;
      }

      // The root itself serves as this container, so this step does no lookup and leaves id
      // unchanged. A root that is not a LinearLayout throws ClassCastException here, before any
      // later view is checked.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.settings_button;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.start_button;
      ImageButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.start_button_label;
      TextView startButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (startButtonLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.velocity;
      RadioButton velocity = ViewBindings.findChildViewById(rootView, id);
      if (velocity == null) {
        break missingId;
      }

      return new ActivityForceDataBinding((LinearLayout) rootView, aaChartView, acceleration,
          backButton, force, magnitudeSelector, rootContainer, settingsButton, startButton,
          startButtonLabel, toolbar, toolbarTitle, velocity);
    }
    // Reached only after a break. The ID is turned into its full resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
