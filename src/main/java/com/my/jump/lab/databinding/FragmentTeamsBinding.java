/*
 * Gives typed access to the views of the fragment_teams layout: a floating add button, two text
 * labels, a RecyclerView and a ProgressBar inside a ConstraintLayout root. inflate builds the view
 * tree from the layout resource and passes the root to bind. bind resolves each child by id and
 * constructs the binding only when every lookup succeeds. The constraintLayout field and getRoot
 * return the same root view.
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

public final class FragmentTeamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final TextView instructionsLabel;

  @NonNull
  public final RecyclerView teamsRecycler;

  @NonNull
  public final ProgressBar workingProgressBar;

  private FragmentTeamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView emptyListLabel, @NonNull TextView instructionsLabel,
      @NonNull RecyclerView teamsRecycler, @NonNull ProgressBar workingProgressBar) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.constraintLayout = constraintLayout;
    this.emptyListLabel = emptyListLabel;
    this.instructionsLabel = instructionsLabel;
    this.teamsRecycler = teamsRecycler;
    this.workingProgressBar = workingProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent, so no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does that when asked, and parent must be non-null in that
    // case or the call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in field order and stop at the first absent view; if empty_list_label and
    // teams_recycler are both missing, empty_list_label is reported.
    missingId: {
      id = R.id.add_button;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Comes from the root by cast, not by search, so it adds no failure case besides a root that
      // is not a ConstraintLayout.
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

      id = R.id.teams_recycler;
      RecyclerView teamsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (teamsRecycler == null) {
        break missingId;
      }

      id = R.id.working_progress_bar;
      ProgressBar workingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (workingProgressBar == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new FragmentTeamsBinding((ConstraintLayout) rootView, addButton, constraintLayout,
          emptyListLabel, instructionsLabel, teamsRecycler, workingProgressBar);
    }
    // Resolves the id captured before the break into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
