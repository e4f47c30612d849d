/*
 * Binds the bottom_sheet_teams layout, whose ConstraintLayout root doubles as the bottomSheet
 * field, to a recycler and a title view. The inflate overloads and direct callers all go through
 * bind, which checks both children by id before building the binding.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class BottomSheetTeamsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both, so getRoot() == bottomSheet.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final RecyclerView teamsRecycler;

  @NonNull
  public final TextView title;

  private BottomSheetTeamsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull RecyclerView teamsRecycler,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.teamsRecycler = teamsRecycler;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTeamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTeamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root itself. Attaching is done afterwards if
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_teams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTeamsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // The root is cast first, before any lookup, so a root of another class throws
      // ClassCastException at once. It never goes through findChildViewById, so it never reaches
      // the missing-view error.
      ConstraintLayout bottomSheet = (ConstraintLayout) rootView;

      // id is set ahead of each lookup so a break leaves it naming the absent view; teams_recycler
      // is checked before title.
      id = R.id.teams_recycler;
      RecyclerView teamsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (teamsRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BottomSheetTeamsBinding((ConstraintLayout) rootView, bottomSheet, teamsRecycler,
          title);
    }
    // The message names the id in full, for example com.my.jump.lab:id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
