/*
 * Gives typed access to the views of the fragment_test_papers layout: a RecyclerView inside a
 * ConstraintLayout root. inflate builds the tree and hands its root to bind. bind takes the root
 * by cast and looks up the RecyclerView by id, building the binding only if that lookup succeeds.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentTestPapersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView papersRecycler;

  private FragmentTestPapersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView papersRecycler) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.papersRecycler = papersRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestPapersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestPapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches it when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_test_papers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestPapersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Taken from the root by cast, before any id is assigned, so the single lookup below is the
      // only one that can break out.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.papers_recycler;
      RecyclerView papersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (papersRecycler == null) {
        break missingId;
      }

      return new FragmentTestPapersBinding((ConstraintLayout) rootView, constraintLayout,
          papersRecycler);
    }
    // Only papers_recycler can be missing here, so the message always names it in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
