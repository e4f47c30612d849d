/*
 * Binds the user form layout to typed fields: inflate builds R.layout.fragment_user under a
 * CoordinatorLayout root and bind resolves twenty-three children by id. These run from the photo
 * controls and team button to the name, weight, height, lever and leg length inputs with their
 * containers. Two children, info and teams, are included sheets stored as nested bindings,
 * BottomSheetUserFormBinding and BottomSheetTeamsBinding, each built inside bind from the sheet's
 * root view. Callers read the inputs through the final public fields and the root through getRoot.
 * Bind returns only when every child is present; otherwise it throws naming the first missing one.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.my.jump.lab.R;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button addPhotoButton;

  /**
   * Declared as a RelativeLayout here, while FragmentTestsBinding types its alpha_bg as a
   * FrameLayout; each class matches its own layout, and a view of another type makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout alphaBg;

  @NonNull
  public final LinearLayout bodyWeightContainer;

  @NonNull
  public final Button changeTeamButton;

  @NonNull
  public final ScrollView formScroll;

  @NonNull
  public final LinearLayout height90Container;

  @NonNull
  public final LinearLayout heightContainer;

  /**
   * Nested binding for the info sheet; the sheet's own widgets are reached through it, not through
   * this class.
   */
  @NonNull
  public final BottomSheetUserFormBinding info;

  @NonNull
  public final FloatingActionButton infoButton;

  @NonNull
  public final LinearLayout legLenghtContainer;

  @NonNull
  public final LinearLayout leverContainer;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final ImageView successImage;

  /**
   * Nested binding for the teams sheet, built the same way as info.
   */
  @NonNull
  public final BottomSheetTeamsBinding teams;

  @NonNull
  public final CardView userCardImage;

  @NonNull
  public final EditText userHeight;

  @NonNull
  public final EditText userHeight90;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final EditText userLegLenght;

  @NonNull
  public final EditText userLever;

  @NonNull
  public final EditText userName;

  @NonNull
  public final EditText userWeight;

  @NonNull
  public final TextView userWeightLabel;

  /**
   * Private; bind is the only caller, and it passes the twenty-four views in declaration order,
   * root first.
   */
  private FragmentUserBinding(@NonNull CoordinatorLayout rootView, @NonNull Button addPhotoButton,
      @NonNull RelativeLayout alphaBg, @NonNull LinearLayout bodyWeightContainer,
      @NonNull Button changeTeamButton, @NonNull ScrollView formScroll,
      @NonNull LinearLayout height90Container, @NonNull LinearLayout heightContainer,
      @NonNull BottomSheetUserFormBinding info, @NonNull FloatingActionButton infoButton,
      @NonNull LinearLayout legLenghtContainer, @NonNull LinearLayout leverContainer,
      @NonNull LinearLayout nameContainer, @NonNull ImageView successImage,
      @NonNull BottomSheetTeamsBinding teams, @NonNull CardView userCardImage,
      @NonNull EditText userHeight, @NonNull EditText userHeight90, @NonNull ImageView userImage,
      @NonNull EditText userLegLenght, @NonNull EditText userLever, @NonNull EditText userName,
      @NonNull EditText userWeight, @NonNull TextView userWeightLabel) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.alphaBg = alphaBg;
    this.bodyWeightContainer = bodyWeightContainer;
    this.changeTeamButton = changeTeamButton;
    this.formScroll = formScroll;
    this.height90Container = height90Container;
    this.heightContainer = heightContainer;
    this.info = info;
    this.infoButton = infoButton;
    this.legLenghtContainer = legLenghtContainer;
    this.leverContainer = leverContainer;
    this.nameContainer = nameContainer;
    this.successImage = successImage;
    this.teams = teams;
    this.userCardImage = userCardImage;
    this.userHeight = userHeight;
    this.userHeight90 = userHeight90;
    this.userImage = userImage;
    this.userLegLenght = userLegLenght;
    this.userLever = userLever;
    this.userName = userName;
    this.userWeight = userWeight;
    this.userWeightLabel = userWeightLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attachToParent true then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order below and stop at the first failure, so a layout lacking both
    // user_name and add_photo_button reports add_photo_button, which is checked first.
    missingId: {
      id = R.id.add_photo_button;
      Button addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.alpha_bg;
      RelativeLayout alphaBg = ViewBindings.findChildViewById(rootView, id);
      if (alphaBg == null) {
        break missingId;
      }

      id = R.id.body_weight_container;
      LinearLayout bodyWeightContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyWeightContainer == null) {
        break missingId;
      }

      id = R.id.change_team_button;
      Button changeTeamButton = ViewBindings.findChildViewById(rootView, id);
      if (changeTeamButton == null) {
        break missingId;
      }

      id = R.id.form_scroll;
      ScrollView formScroll = ViewBindings.findChildViewById(rootView, id);
      if (formScroll == null) {
        break missingId;
      }

      id = R.id.height_90_container;
      LinearLayout height90Container = ViewBindings.findChildViewById(rootView, id);
      if (height90Container == null) {
        break missingId;
      }

      id = R.id.height_container;
      LinearLayout heightContainer = ViewBindings.findChildViewById(rootView, id);
      if (heightContainer == null) {
        break missingId;
      }

      id = R.id.info;
      // Kept as a plain View because it is the root of an included sheet; only its presence is
      // checked here before it is wrapped below.
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // The sheet's children are resolved by BottomSheetUserFormBinding.bind, before the remaining
      // lookups in this block run.
      BottomSheetUserFormBinding binding_info = BottomSheetUserFormBinding.bind(info);

      id = R.id.info_button;
      FloatingActionButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.leg_lenght_container;
      LinearLayout legLenghtContainer = ViewBindings.findChildViewById(rootView, id);
      if (legLenghtContainer == null) {
        break missingId;
      }

      id = R.id.lever_container;
      LinearLayout leverContainer = ViewBindings.findChildViewById(rootView, id);
      if (leverContainer == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.success_image;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.teams;
      View teams = ViewBindings.findChildViewById(rootView, id);
      if (teams == null) {
        break missingId;
      }
      // Same pattern as info: the sheet's root is checked above and its children are resolved by
      // BottomSheetTeamsBinding.bind.
      BottomSheetTeamsBinding binding_teams = BottomSheetTeamsBinding.bind(teams);

      id = R.id.user_card_image;
      CardView userCardImage = ViewBindings.findChildViewById(rootView, id);
      if (userCardImage == null) {
        break missingId;
      }

      id = R.id.user_height;
      EditText userHeight = ViewBindings.findChildViewById(rootView, id);
      if (userHeight == null) {
        break missingId;
      }

      id = R.id.user_height_90;
      EditText userHeight90 = ViewBindings.findChildViewById(rootView, id);
      if (userHeight90 == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The ids keep the layout's spelling, so R.id.user_leg_lenght and R.id.leg_lenght_container
      // must match the layout names exactly or this class will not compile.
      id = R.id.user_leg_lenght;
      EditText userLegLenght = ViewBindings.findChildViewById(rootView, id);
      if (userLegLenght == null) {
        break missingId;
      }

      id = R.id.user_lever;
      EditText userLever = ViewBindings.findChildViewById(rootView, id);
      if (userLever == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_weight;
      EditText userWeight = ViewBindings.findChildViewById(rootView, id);
      if (userWeight == null) {
        break missingId;
      }

      id = R.id.user_weight_label;
      TextView userWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (userWeightLabel == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list; several neighbours share a
      // type, such as the EditText inputs, so a swap would still compile and bind the wrong widget
      // to a field.
      return new FragmentUserBinding((CoordinatorLayout) rootView, addPhotoButton, alphaBg,
          bodyWeightContainer, changeTeamButton, formScroll, height90Container, heightContainer,
          binding_info, infoButton, legLenghtContainer, leverContainer, nameContainer, successImage,
          binding_teams, userCardImage, userHeight, userHeight90, userImage, userLegLenght,
          userLever, userName, userWeight, userWeightLabel);
    }
    // Id is still the value of the failed lookup, so when only the weight input is absent the
    // message ends with a name of the form package:id/user_weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
