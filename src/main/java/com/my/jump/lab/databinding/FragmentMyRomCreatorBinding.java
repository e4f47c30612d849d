/*
 * Binds the fragment_my_rom_creator layout to typed, non-null view references. Either inflate
 * overload inflates the layout and passes its root to bind. bind resolves every required child by
 * ID in a fixed order. If all are found, it builds the holder through the private constructor;
 * otherwise it throws, naming the first ID that was not found.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

/**
 * Instances come only from the static factories because the constructor is private; every view
 * field is final and assigned once.
 */
public final class FragmentMyRomCreatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root rather than searching for a
   * child with an ID.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RadioButton horizontal;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final EditText name;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final RelativeLayout successImage;

  @NonNull
  public final RadioButton vertical;

  @NonNull
  public final LinearLayout zeroPositionLabel;

  private FragmentMyRomCreatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RadioButton horizontal,
      @NonNull ImageButton infoButton, @NonNull EditText name, @NonNull TextView nameLabel,
      @NonNull RelativeLayout successImage, @NonNull RadioButton vertical,
      @NonNull LinearLayout zeroPositionLabel) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.horizontal = horizontal;
    this.infoButton = infoButton;
    this.name = name;
    this.nameLabel = nameLabel;
    this.successImage = successImage;
    this.vertical = vertical;
    this.zeroPositionLabel = zeroPositionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRomCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container LayoutParams and stays detached, so the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRomCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is always the layout root, which bind needs; a given
    // parent still supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_my_rom_creator, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRomCreatorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The root must itself be a ConstraintLayout; any other type throws ClassCastException
      // before the first lookup.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // findChildViewById searches below rootView and yields null when no descendant has the ID,
      // which sends control out of the labelled block.
      id = R.id.horizontal;
      RadioButton horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.success_image;
      RelativeLayout successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.vertical;
      RadioButton vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      id = R.id.zero_position_label;
      LinearLayout zeroPositionLabel = ViewBindings.findChildViewById(rootView, id);
      if (zeroPositionLabel == null) {
        break missingId;
      }

      return new FragmentMyRomCreatorBinding((ConstraintLayout) rootView, constraintLayout,
          horizontal, infoButton, name, nameLabel, successImage, vertical, zeroPositionLabel);
    }
    // Reached only by a break, with id still holding the ID that failed. For example, if
    // horizontal and infoButton are found but name is not, the message carries the resource name
    // of R.id.name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
