/*
 * Binds the fragment_my_rom_summary layout to typed, non-null references: an advise label, plus a
 * container, a label and a value view for each of the left, right and asymmetry groups. The
 * inflate overloads inflate the layout and pass its root to bind, which resolves all ten children
 * by ID in a fixed order. bind returns a holder only if every lookup succeeds; otherwise it
 * throws, reporting the first ID in that order that was not found. The holder keeps the references
 * and does not search the view tree again.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentMyRomSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adviseLabel;

  @NonNull
  public final LinearLayout asymmetryContainer;

  @NonNull
  public final TextView asymmetryLabel;

  @NonNull
  public final TextView asymmetryValue;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView leftValue;

  @NonNull
  public final LinearLayout righContainer;

  @NonNull
  public final TextView rightLabel;

  @NonNull
  public final TextView rightValue;

  private FragmentMyRomSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView adviseLabel,
      @NonNull LinearLayout asymmetryContainer, @NonNull TextView asymmetryLabel,
      @NonNull TextView asymmetryValue, @NonNull LinearLayout leftContainer,
      @NonNull TextView leftLabel, @NonNull TextView leftValue,
      @NonNull LinearLayout righContainer, @NonNull TextView rightLabel,
      @NonNull TextView rightValue) {
    this.rootView = rootView;
    this.adviseLabel = adviseLabel;
    this.asymmetryContainer = asymmetryContainer;
    this.asymmetryLabel = asymmetryLabel;
    this.asymmetryValue = asymmetryValue;
    this.leftContainer = leftContainer;
    this.leftLabel = leftLabel;
    this.leftValue = leftValue;
    this.righContainer = righContainer;
    this.rightLabel = rightLabel;
    this.rightValue = rightValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRomSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRomSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the layout root that bind expects;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_my_rom_summary, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRomSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order below, and the first null ends the search. If several views are
      // absent, only the earliest one checked is reported.
      id = R.id.advise_label;
      TextView adviseLabel = ViewBindings.findChildViewById(rootView, id);
      if (adviseLabel == null) {
        break missingId;
      }

      id = R.id.asymmetry_container;
      LinearLayout asymmetryContainer = ViewBindings.findChildViewById(rootView, id);
      if (asymmetryContainer == null) {
        break missingId;
      }

      id = R.id.asymmetry_label;
      TextView asymmetryLabel = ViewBindings.findChildViewById(rootView, id);
      if (asymmetryLabel == null) {
        break missingId;
      }

      id = R.id.asymmetry_value;
      TextView asymmetryValue = ViewBindings.findChildViewById(rootView, id);
      if (asymmetryValue == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.left_label;
      TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.left_value;
      TextView leftValue = ViewBindings.findChildViewById(rootView, id);
      if (leftValue == null) {
        break missingId;
      }

      id = R.id.righ_container;
      LinearLayout righContainer = ViewBindings.findChildViewById(rootView, id);
      if (righContainer == null) {
        break missingId;
      }

      id = R.id.right_label;
      TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = R.id.right_value;
      TextView rightValue = ViewBindings.findChildViewById(rootView, id);
      if (rightValue == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups succeed. A root that is not a
      // LinearLayout therefore throws ClassCastException rather than the missing-view error.
      return new FragmentMyRomSummaryBinding((LinearLayout) rootView, adviseLabel,
          asymmetryContainer, asymmetryLabel, asymmetryValue, leftContainer, leftLabel, leftValue,
          righContainer, rightLabel, rightValue);
    }
    // Reached only by a break. For example, if adviseLabel through leftValue are all found but
    // righContainer is not, id is R.id.righ_container and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
