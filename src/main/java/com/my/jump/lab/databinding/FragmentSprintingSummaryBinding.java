/*
 * Gives typed access to the views of the fragment_sprinting_summary layout, including a
 * RecyclerView, a LinearLayout container and several TextViews under a RelativeLayout root.
 * inflate turns the layout resource into a view tree and passes its root to bind. bind looks up
 * the seven required children one after another and builds the binding only once each has been
 * found. Any absent view stops the lookups at once and ends in a NullPointerException naming that
 * view's id.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentSprintingSummaryBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; every other field refers to a view beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adviseLabel;

  @NonNull
  public final TextView averagesLabel;

  @NonNull
  public final RecyclerView iterationsRecycler;

  @NonNull
  public final TextView mainLabel;

  @NonNull
  public final LinearLayout mainLabelContainer;

  @NonNull
  public final TextView mainValueLabel;

  @NonNull
  public final RelativeLayout successImage;

  private FragmentSprintingSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adviseLabel, @NonNull TextView averagesLabel,
      @NonNull RecyclerView iterationsRecycler, @NonNull TextView mainLabel,
      @NonNull LinearLayout mainLabelContainer, @NonNull TextView mainValueLabel,
      @NonNull RelativeLayout successImage) {
    this.rootView = rootView;
    this.adviseLabel = adviseLabel;
    this.averagesLabel = averagesLabel;
    this.iterationsRecycler = iterationsRecycler;
    this.mainLabel = mainLabel;
    this.mainLabelContainer = mainLabelContainer;
    this.mainValueLabel = mainValueLabel;
    this.successImage = successImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSprintingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSprintingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so the root is never attached here. When attachToParent
    // is true, addView attaches it instead, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_sprinting_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSprintingSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The order of the checks decides which id is reported: if both main_label and success_image
    // are missing, main_label is checked first and is the one named.
    missingId: {
      id = R.id.advise_label;
      TextView adviseLabel = ViewBindings.findChildViewById(rootView, id);
      if (adviseLabel == null) {
        break missingId;
      }

      id = R.id.averages_label;
      TextView averagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (averagesLabel == null) {
        break missingId;
      }

      id = R.id.iterations_recycler;
      RecyclerView iterationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (iterationsRecycler == null) {
        break missingId;
      }

      id = R.id.main_label;
      TextView mainLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainLabel == null) {
        break missingId;
      }

      id = R.id.main_label_container;
      LinearLayout mainLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainLabelContainer == null) {
        break missingId;
      }

      id = R.id.main_value_label;
      TextView mainValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainValueLabel == null) {
        break missingId;
      }

      id = R.id.success_image;
      RelativeLayout successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      // Needs the root to be a RelativeLayout, matching the rootView field; the cast throws
      // ClassCastException otherwise.
      return new FragmentSprintingSummaryBinding((RelativeLayout) rootView, adviseLabel,
          averagesLabel, iterationsRecycler, mainLabel, mainLabelContainer, mainValueLabel,
          successImage);
    }
    // The int id becomes a name such as package:id/success_image for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
