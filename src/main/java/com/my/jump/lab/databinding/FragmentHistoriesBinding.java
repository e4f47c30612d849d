/*
 * Inflates the fragment_histories layout, or wraps an already inflated tree, and holds typed
 * references to its views. inflate creates the tree and hands it to bind. bind looks up each
 * required child by id, wraps the exercises view in BottomSheetTestsBinding, and throws if any of
 * its own lookups fails. The root CoordinatorLayout is exposed both through getRoot and through
 * the constraintLayout field.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentHistoriesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout alphaBg;

  @NonNull
  public final CoordinatorLayout constraintLayout;

  @NonNull
  public final BottomSheetTestsBinding exercises;

  @NonNull
  public final RecyclerView testsRecycler;

  private FragmentHistoriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout alphaBg, @NonNull CoordinatorLayout constraintLayout,
      @NonNull BottomSheetTestsBinding exercises, @NonNull RecyclerView testsRecycler) {
    this.rootView = rootView;
    this.alphaBg = alphaBg;
    this.constraintLayout = constraintLayout;
    this.exercises = exercises;
    this.testsRecycler = testsRecycler;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from it
    // without adding the view; attaching is done by hand below, so a true attachToParent needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_histories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoriesBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the shared throw; id always holds
    // the last id tried, so the message names the first missing view.
    missingId: {
      id = R.id.alpha_bg;
      FrameLayout alphaBg = ViewBindings.findChildViewById(rootView, id);
      if (alphaBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches the root's
      // children and their subtrees, not the root itself; a root of another type fails here with
      // ClassCastException.
      CoordinatorLayout constraintLayout = (CoordinatorLayout) rootView;

      id = R.id.exercises;
      View exercises = ViewBindings.findChildViewById(rootView, id);
      if (exercises == null) {
        break missingId;
      }
      BottomSheetTestsBinding binding_exercises = BottomSheetTestsBinding.bind(exercises);

      id = R.id.tests_recycler;
      RecyclerView testsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (testsRecycler == null) {
        break missingId;
      }

      return new FragmentHistoriesBinding((CoordinatorLayout) rootView, alphaBg, constraintLayout,
          binding_exercises, testsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
