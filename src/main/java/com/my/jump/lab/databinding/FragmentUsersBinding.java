/*
 * Binds the users list layout, rooted at a ConstraintLayout, to typed fields: inflate builds
 * R.layout.fragment_users and bind resolves the add button, empty-list and instructions labels,
 * users list and progress bar by id. The root doubles as constraintLayout, so that field and
 * getRoot give the same object. A missing view makes bind throw with that view's resource name.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.my.jump.lab.R;

public final class FragmentUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  /**
   * Filled by bind with the root itself, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final TextView instructionsLabel;

  @NonNull
  public final RecyclerView usersRecycler;

  @NonNull
  public final ProgressBar workingProgressBar;

  private FragmentUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView emptyListLabel, @NonNull TextView instructionsLabel,
      @NonNull RecyclerView usersRecycler, @NonNull ProgressBar workingProgressBar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.constraintLayout = constraintLayout;
    this.emptyListLabel = emptyListLabel;
    this.instructionsLabel = instructionsLabel;
    this.usersRecycler = usersRecycler;
    this.workingProgressBar = workingProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for the root's layout params; the addView below attaches on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup leaves the block with id set to it; the constructor call is reached
    // only when all five lookups succeed.
    missingId: {
      id = R.id.add_button;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Cannot fail and leaves id untouched; a root of another type makes this cast throw
      // ClassCastException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.empty_list_label;
      TextView emptyListLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyListLabel == null) {
        break missingId;
      }

      id = R.id.instructions_label;
      TextView instructionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionsLabel == null) {
        break missingId;
      }

      id = R.id.users_recycler;
      RecyclerView usersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (usersRecycler == null) {
        break missingId;
      }

      id = R.id.working_progress_bar;
      ProgressBar workingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (workingProgressBar == null) {
        break missingId;
      }

      // The root is cast again for the root field, so rootView and constraintLayout hold the same
      // object.
      return new FragmentUsersBinding((ConstraintLayout) rootView, addButton, constraintLayout,
          emptyListLabel, instructionsLabel, usersRecycler, workingProgressBar);
    }
    // Example: if add_button is present but users_recycler is not, the message ends with a name of
    // the form package:id/users_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
