/*
 * Turns the test results layout into a typed holder of its widgets: inflate builds the tree from
 * R.layout.fragment_test_results and passes its root to bind. Bind finds the chart, detail
 * container, two labels, magnitude spinner and its frame, scroll container and tests list by id.
 * Each found widget lands in a final public field, so callers reach it without further lookups,
 * and getRoot hands back the LinearLayout at the top of the tree. If any one of the eight is
 * absent, bind throws rather than returning a partly filled object.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.my.jump.lab.R;

public final class FragmentTestResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AAChartView aaChartView;

  @NonNull
  public final LinearLayout detailContainer;

  @NonNull
  public final TextView emptyListLabel;

  @NonNull
  public final TextView instructionsLabel;

  @NonNull
  public final Spinner magnitudeSelector;

  @NonNull
  public final FrameLayout magnitudeSelectorContainer;

  @NonNull
  public final ScrollView testsContainer;

  @NonNull
  public final RecyclerView testsRecycler;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked to be
   * non-null.
   */
  private FragmentTestResultsBinding(@NonNull LinearLayout rootView,
      @NonNull AAChartView aaChartView, @NonNull LinearLayout detailContainer,
      @NonNull TextView emptyListLabel, @NonNull TextView instructionsLabel,
      @NonNull Spinner magnitudeSelector, @NonNull FrameLayout magnitudeSelectorContainer,
      @NonNull ScrollView testsContainer, @NonNull RecyclerView testsRecycler) {
    this.rootView = rootView;
    this.aaChartView = aaChartView;
    this.detailContainer = detailContainer;
    this.emptyListLabel = emptyListLabel;
    this.instructionsLabel = instructionsLabel;
    this.magnitudeSelector = magnitudeSelector;
    this.magnitudeSelectorContainer = magnitudeSelectorContainer;
    this.testsContainer = testsContainer;
    this.testsRecycler = testsRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // it without attaching; the addView below then attaches when asked, which dereferences parent,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_test_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to that view, so only
    // the first missing view in this order is reported; reaching the return below means all eight
    // were found.
    missingId: {
      id = R.id.aa_chart_view;
      AAChartView aaChartView = ViewBindings.findChildViewById(rootView, id);
      if (aaChartView == null) {
        break missingId;
      }

      id = R.id.detail_container;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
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

      id = R.id.magnitude_selector;
      Spinner magnitudeSelector = ViewBindings.findChildViewById(rootView, id);
      if (magnitudeSelector == null) {
        break missingId;
      }

      id = R.id.magnitude_selector_container;
      FrameLayout magnitudeSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (magnitudeSelectorContainer == null) {
        break missingId;
      }

      id = R.id.tests_container;
      ScrollView testsContainer = ViewBindings.findChildViewById(rootView, id);
      if (testsContainer == null) {
        break missingId;
      }

      id = R.id.tests_recycler;
      RecyclerView testsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (testsRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a LinearLayout.
      return new FragmentTestResultsBinding((LinearLayout) rootView, aaChartView, detailContainer,
          emptyListLabel, instructionsLabel, magnitudeSelector, magnitudeSelectorContainer,
          testsContainer, testsRecycler);
    }
    // Example: if the chart and detail container are found but empty_list_label is not, id is
    // R.id.empty_list_label and the message ends with a name of the form
    // package:id/empty_list_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
