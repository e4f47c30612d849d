/*
 * Binds the fragment_my_lift_templates layout, rooted in a CoordinatorLayout, to five view fields.
 * bind looks up four of them by id in order and takes the fifth, constraintLayout, as the root
 * itself, then builds the object. If an id is missing, it throws instead.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentMyLiftTemplatesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout alphaBg;

  /**
   * Same object as rootView: bind assigns the root here instead of finding it by id, so getRoot
   * and this field return one instance.
   */
  @NonNull
  public final CoordinatorLayout constraintLayout;

  @NonNull
  public final FrameLayout helperContainer;

  @NonNull
  public final TextView instructionsLabel;

  @NonNull
  public final RecyclerView myLiftTemplatesRecycler;

  private FragmentMyLiftTemplatesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout alphaBg, @NonNull CoordinatorLayout constraintLayout,
      @NonNull FrameLayout helperContainer, @NonNull TextView instructionsLabel,
      @NonNull RecyclerView myLiftTemplatesRecycler) {
    this.rootView = rootView;
    this.alphaBg = alphaBg;
    this.constraintLayout = constraintLayout;
    this.helperContainer = helperContainer;
    this.instructionsLabel = instructionsLabel;
    this.myLiftTemplatesRecycler = myLiftTemplatesRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyLiftTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same contract as the other binding classes: parent must be non-null when attachToParent is
   * true, and the root is added before bind can fail.
   */
  @NonNull
  public static FragmentMyLiftTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_lift_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyLiftTemplatesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.alpha_bg;
      FrameLayout alphaBg = ViewBindings.findChildViewById(rootView, id);
      if (alphaBg == null) {
        break missingId;
      }

      // The root cannot be found by id because lookups search only its descendants, so it is cast
      // directly; a root that is not a CoordinatorLayout throws ClassCastException here, before
      // helper_container is checked.
      CoordinatorLayout constraintLayout = (CoordinatorLayout) rootView;

      // id changes only before a lookup, so a failure here reports helper_container rather than
      // alpha_bg.
      id = R.id.helper_container;
      FrameLayout helperContainer = ViewBindings.findChildViewById(rootView, id);
      if (helperContainer == null) {
        break missingId;
      }

      id = R.id.instructions_label;
      TextView instructionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLabel == null) {
        break missingId;
      }

      id = R.id.my_lift_templates_recycler;
      RecyclerView myLiftTemplatesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myLiftTemplatesRecycler == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same
      // reference.
      return new FragmentMyLiftTemplatesBinding((CoordinatorLayout) rootView, alphaBg,
          constraintLayout, helperContainer, instructionsLabel, myLiftTemplatesRecycler);
    }
    // Reached only through a break, with id naming the first of the four looked-up views that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
