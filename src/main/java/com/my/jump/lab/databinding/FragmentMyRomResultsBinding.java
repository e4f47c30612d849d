/*
 * Binds the fragment_my_rom_results layout to typed, non-null references to a chart view, two
 * labels, a scroll container and a RecyclerView. The inflate overloads inflate the layout and hand
 * its root to bind, which resolves the five children by ID in field order. bind returns a holder
 * only when every lookup succeeds; otherwise it throws with the resource name of the first missing
 * ID.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.my.jump.lab.R;

public final class FragmentMyRomResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AAChartView aaChartView;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final TextView instructionsLabel;

  @NonNull
  public final ScrollView myRoomsContainer;

  @NonNull
  public final RecyclerView myRoomsRecycler;

  private FragmentMyRomResultsBinding(@NonNull LinearLayout rootView,
      @NonNull AAChartView aaChartView, @NonNull TextView emptyListLabel,
      @NonNull TextView instructionsLabel, @NonNull ScrollView myRoomsContainer,
      @NonNull RecyclerView myRoomsRecycler) {
    this.rootView = rootView;
    this.aaChartView = aaChartView;
    this.emptyListLabel = emptyListLabel;
    this.instructionsLabel = instructionsLabel;
    this.myRoomsContainer = myRoomsContainer;
    this.myRoomsRecycler = myRoomsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRomResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent LayoutParams, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRomResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always gets the layout root; here parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_my_rom_results, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRomResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is never looked up. Its type is checked only by the cast at the return, so
      // a root that is not a LinearLayout throws ClassCastException, and only after all five
      // children are found.
      id = R.id.aa_chart_view;
      AAChartView aaChartView = ViewBindings.findChildViewById(rootView, id);
      if (aaChartView == null) {
        break missingId;
      }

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

      id = R.id.my_rooms_container;
      ScrollView myRoomsContainer = ViewBindings.findChildViewById(rootView, id);
      if (myRoomsContainer == null) {
        break missingId;
      }

      id = R.id.my_rooms_recycler;
      RecyclerView myRoomsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myRoomsRecycler == null) {
        break missingId;
      }

      return new FragmentMyRomResultsBinding((LinearLayout) rootView, aaChartView, emptyListLabel,
          instructionsLabel, myRoomsContainer, myRoomsRecycler);
    }
    // id still holds the ID whose lookup gave null. For example, if the chart view and both labels
    // exist but the scroll container does not, the message names the my_rooms_container resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
