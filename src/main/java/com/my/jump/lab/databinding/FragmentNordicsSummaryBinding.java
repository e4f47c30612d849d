/*
 * Binds the fragment_nordics_summary layout, whose root is a RelativeLayout, to typed, non-null
 * references to four text views and a nested RelativeLayout. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves the five children by ID in a fixed order and
 * returns a holder only if all are present; otherwise it throws with the first missing ID.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentNordicsSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adviseLabel;

  @NonNull
  public final TextView magnitudeLabel;

  @NonNull
  public final TextView resultLabel;

  /**
   * A child RelativeLayout found by ID below the root, so it is a different view from rootView
   * even though both have the same type.
   */
  @NonNull
  public final RelativeLayout successImage;

  @NonNull
  public final TextView valueLabel;

  private FragmentNordicsSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adviseLabel, @NonNull TextView magnitudeLabel,
      @NonNull TextView resultLabel, @NonNull RelativeLayout successImage,
      @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.adviseLabel = adviseLabel;
    this.magnitudeLabel = magnitudeLabel;
    this.resultLabel = resultLabel;
    this.successImage = successImage;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNordicsSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNordicsSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the layout root; a given parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_nordics_summary, parent, false);
    // A true attachToParent needs a non-null parent, which receives the root through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNordicsSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.advise_label;
      TextView adviseLabel = ViewBindings.findChildViewById(rootView, id);
      if (adviseLabel == null) {
        break missingId;
      }

      id = R.id.magnitude_label;
      TextView magnitudeLabel = ViewBindings.findChildViewById(rootView, id);
      if (magnitudeLabel == null) {
        break missingId;
      }

      id = R.id.result_label;
      TextView resultLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultLabel == null) {
        break missingId;
      }

      id = R.id.success_image;
      RelativeLayout successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.value_label;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all five lookups succeed.
      return new FragmentNordicsSummaryBinding((RelativeLayout) rootView, adviseLabel,
          magnitudeLabel, resultLabel, successImage, valueLabel);
    }
    // id still holds the failed ID. For example, if adviseLabel, magnitudeLabel and resultLabel
    // are found but success_image is not, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
