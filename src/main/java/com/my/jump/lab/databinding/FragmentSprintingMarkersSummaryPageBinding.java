/*
 * Gives typed access to the views of the fragment_sprinting_markers_summary_page layout: a
 * RelativeLayout root, one image and six text labels. inflate builds the tree from the layout
 * resource and hands the root to bind. bind resolves every child by id before calling the private
 * constructor, so a binding exists only when all seven views were found. bind can also be called
 * alone for a tree inflated elsewhere, as long as that tree holds the same ids.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentSprintingMarkersSummaryPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backKneeLabel;

  @NonNull
  public final TextView frontKneeLabel;

  @NonNull
  public final TextView hipExtLabel;

  @NonNull
  public final TextView hipFlexLabel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView stageLabel;

  @NonNull
  public final TextView trunkLabel;

  private FragmentSprintingMarkersSummaryPageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView backKneeLabel, @NonNull TextView frontKneeLabel,
      @NonNull TextView hipExtLabel, @NonNull TextView hipFlexLabel, @NonNull ImageView image,
      @NonNull TextView stageLabel, @NonNull TextView trunkLabel) {
    this.rootView = rootView;
    this.backKneeLabel = backKneeLabel;
    this.frontKneeLabel = frontKneeLabel;
    this.hipExtLabel = hipExtLabel;
    this.hipFlexLabel = hipFlexLabel;
    this.image = image;
    this.stageLabel = stageLabel;
    this.trunkLabel = trunkLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSprintingMarkersSummaryPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSprintingMarkersSummaryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it after inflation.
    View root = inflater.inflate(R.layout.fragment_sprinting_markers_summary_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSprintingMarkersSummaryPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id before the search so the break carries it; if only trunk_label is
    // absent, all six earlier checks pass and the exception names trunk_label.
    missingId: {
      id = R.id.back_knee_label;
      TextView backKneeLabel = ViewBindings.findChildViewById(rootView, id);
      if (backKneeLabel == null) {
        break missingId;
      }

      id = R.id.front_knee_label;
      TextView frontKneeLabel = ViewBindings.findChildViewById(rootView, id);
      if (frontKneeLabel == null) {
        break missingId;
      }

      id = R.id.hip_ext_label;
      TextView hipExtLabel = ViewBindings.findChildViewById(rootView, id);
      if (hipExtLabel == null) {
        break missingId;
      }

      id = R.id.hip_flex_label;
      TextView hipFlexLabel = ViewBindings.findChildViewById(rootView, id);
      if (hipFlexLabel == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.stage_label;
      TextView stageLabel = ViewBindings.findChildViewById(rootView, id);
      if (stageLabel == null) {
        break missingId;
      }

      id = R.id.trunk_label;
      TextView trunkLabel = ViewBindings.findChildViewById(rootView, id);
      if (trunkLabel == null) {
        break missingId;
      }

      return new FragmentSprintingMarkersSummaryPageBinding((RelativeLayout) rootView, backKneeLabel,
          frontKneeLabel, hipExtLabel, hipFlexLabel, image, stageLabel, trunkLabel);
    }
    // Reached only through a break; resolves the int id to its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
