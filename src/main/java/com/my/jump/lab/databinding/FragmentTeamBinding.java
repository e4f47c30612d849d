/*
 * Gives typed access to the views of the fragment_team layout, whose ConstraintLayout root holds a
 * photo button, a card with an image, a label and an editable name field. inflate builds the tree
 * and passes its root to bind. bind finds each required child by id and builds the binding only
 * when all are present. The constraintLayout field is the root itself, so it and getRoot refer to
 * the same view.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addPhotoButton;

  /**
   * Same object as rootView; bind fills it from the root, not by lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RelativeLayout successImage;

  @NonNull
  public final CardView teamCardImage;

  @NonNull
  public final ImageView teamImage;

  @NonNull
  public final TextView teamLabel;

  @NonNull
  public final EditText teamName;

  private FragmentTeamBinding(@NonNull ConstraintLayout rootView, @NonNull Button addPhotoButton,
      @NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout successImage,
      @NonNull CardView teamCardImage, @NonNull ImageView teamImage, @NonNull TextView teamLabel,
      @NonNull EditText teamName) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.constraintLayout = constraintLayout;
    this.successImage = successImage;
    this.teamCardImage = teamCardImage;
    this.teamImage = teamImage;
    this.teamLabel = teamLabel;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens through addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // A break leaves id at the view that was not found; with add_photo_button present and
    // team_card_image absent, the message names team_card_image.
    missingId: {
      id = R.id.add_photo_button;
      Button addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      // Taken straight from the root by cast rather than by id lookup, so no null check follows
      // and id is left unchanged. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.success_image;
      RelativeLayout successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.team_card_image;
      CardView teamCardImage = ViewBindings.findChildViewById(rootView, id);
      if (teamCardImage == null) {
        break missingId;
      }

      id = R.id.team_image;
      ImageView teamImage = ViewBindings.findChildViewById(rootView, id);
      if (teamImage == null) {
        break missingId;
      }

      id = R.id.team_label;
      TextView teamLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamLabel == null) {
        break missingId;
      }

      id = R.id.team_name;
      EditText teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      return new FragmentTeamBinding((ConstraintLayout) rootView, addPhotoButton, constraintLayout,
          successImage, teamCardImage, teamImage, teamLabel, teamName);
    }
    // Builds the message from the id's resource name, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
