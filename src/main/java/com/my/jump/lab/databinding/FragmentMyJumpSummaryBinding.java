/*
 * Binds the fragment_my_jump_summary layout, whose RelativeLayout root holds a chart, a magnitude
 * selector, countdown and load areas, and several label and value TextViews. inflate creates the
 * tree and hands it to bind. bind checks twenty-five child ids one after another and either builds
 * the binding with every field non-null or throws a NullPointerException naming the first id it
 * could not find. Callers read and update the views through the public final fields, which never
 * change after construction, and reach the whole tree through getRoot.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.my.jump.lab.R;

public final class FragmentMyJumpSummaryBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; unlike the menu and histories bindings, no public
   * field aliases the root here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AAChartView aaChartView;

  @NonNull
  public final TextView adviseLabel;

  @NonNull
  public final LinearLayout bottomSecondMagnitudesContainer;

  /**
   * The name keeps the countadown spelling of the countadown_help_label id that bind looks it up
   * by.
   */
  @NonNull
  public final TextView countadownHelpLabel;

  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final TextView countdownLabel;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final LinearLayout loadContainer;

  @NonNull
  public final TextView loadLabel;

  @NonNull
  public final TextView loadValueLabel;

  @NonNull
  public final Spinner magnitudeSelector;

  @NonNull
  public final FrameLayout magnitudeSelectorContainer;

  @NonNull
  public final TextView mainLabel;

  @NonNull
  public final RelativeLayout mainMagnitudeContainer;

  @NonNull
  public final TextView mainValueLabel;

  @NonNull
  public final TextView neLabel;

  @NonNull
  public final TextView neValueLabel;

  @NonNull
  public final TextView nwLabel;

  @NonNull
  public final TextView nwValueLabel;

  @NonNull
  public final TextView seLabel;

  @NonNull
  public final TextView seValueLabel;

  @NonNull
  public final LinearLayout secondMagnitudesContainer;

  /**
   * Despite its name, successImage is a RelativeLayout, matching the type bind assigns it from.
   */
  @NonNull
  public final RelativeLayout successImage;

  @NonNull
  public final TextView swLabel;

  @NonNull
  public final TextView swValueLabel;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the parameter order must match the call at the end of bind.
   */
  private FragmentMyJumpSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull AAChartView aaChartView, @NonNull TextView adviseLabel,
      @NonNull LinearLayout bottomSecondMagnitudesContainer,
      @NonNull TextView countadownHelpLabel, @NonNull LinearLayout countdownContainer,
      @NonNull TextView countdownLabel, @NonNull ImageButton infoButton,
      @NonNull LinearLayout loadContainer, @NonNull TextView loadLabel,
      @NonNull TextView loadValueLabel, @NonNull Spinner magnitudeSelector,
      @NonNull FrameLayout magnitudeSelectorContainer, @NonNull TextView mainLabel,
      @NonNull RelativeLayout mainMagnitudeContainer, @NonNull TextView mainValueLabel,
      @NonNull TextView neLabel, @NonNull TextView neValueLabel, @NonNull TextView nwLabel,
      @NonNull TextView nwValueLabel, @NonNull TextView seLabel, @NonNull TextView seValueLabel,
      @NonNull LinearLayout secondMagnitudesContainer, @NonNull RelativeLayout successImage,
      @NonNull TextView swLabel, @NonNull TextView swValueLabel) {
    this.rootView = rootView;
    this.aaChartView = aaChartView;
    this.adviseLabel = adviseLabel;
    this.bottomSecondMagnitudesContainer = bottomSecondMagnitudesContainer;
    this.countadownHelpLabel = countadownHelpLabel;
    this.countdownContainer = countdownContainer;
    this.countdownLabel = countdownLabel;
    this.infoButton = infoButton;
    this.loadContainer = loadContainer;
    this.loadLabel = loadLabel;
    this.loadValueLabel = loadValueLabel;
    this.magnitudeSelector = magnitudeSelector;
    this.magnitudeSelectorContainer = magnitudeSelectorContainer;
    this.mainLabel = mainLabel;
    this.mainMagnitudeContainer = mainMagnitudeContainer;
    this.mainValueLabel = mainValueLabel;
    this.neLabel = neLabel;
    this.neValueLabel = neValueLabel;
    this.nwLabel = nwLabel;
    this.nwValueLabel = nwValueLabel;
    this.seLabel = seLabel;
    this.seValueLabel = seValueLabel;
    this.secondMagnitudesContainer = secondMagnitudesContainer;
    this.successImage = successImage;
    this.swLabel = swLabel;
    this.swValueLabel = swValueLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyJumpSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds getRoot to a container and supplies its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyJumpSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; a true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_my_jump_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyJumpSummaryBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and read only after the labeled block, so at the throw it
    // holds the id that came back null.
    int id;
    missingId: {
      id = R.id.aa_chart_view;
      // findChildViewById is generic, so a view with this id but another class raises
      // ClassCastException at this assignment rather than the missing-view error.
      AAChartView aaChartView = ViewBindings.findChildViewById(rootView, id);
      if (aaChartView == null) {
        break missingId;
      }

      id = R.id.advise_label;
      TextView adviseLabel = ViewBindings.findChildViewById(rootView, id);
      if (adviseLabel == null) {
        break missingId;
      }

      // This id and second_magnitudes_container further down are separate views, and each is
      // required on its own.
      id = R.id.bottom_second_magnitudes_container;
      LinearLayout bottomSecondMagnitudesContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSecondMagnitudesContainer == null) {
        break missingId;
      }

      id = R.id.countadown_help_label;
      TextView countadownHelpLabel = ViewBindings.findChildViewById(rootView, id);
      if (countadownHelpLabel == null) {
        break missingId;
      }

      id = R.id.countdown_container;
      LinearLayout countdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (countdownContainer == null) {
        break missingId;
      }

      id = R.id.countdown_label;
      TextView countdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownLabel == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.load_container;
      LinearLayout loadContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadContainer == null) {
        break missingId;
      }

      id = R.id.load_label;
      TextView loadLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadLabel == null) {
        break missingId;
      }

      id = R.id.load_value_label;
      TextView loadValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (loadValueLabel == null) {
        break missingId;
      }

      // The selector and its container at magnitude_selector_container are checked separately; a
      // layout keeping only one of them still fails.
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

      id = R.id.main_label;
      TextView mainLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainLabel == null) {
        break missingId;
      }

      id = R.id.main_magnitude_container;
      RelativeLayout mainMagnitudeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainMagnitudeContainer == null) {
        break missingId;
      }

      id = R.id.main_value_label;
      TextView mainValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainValueLabel == null) {
        break missingId;
      }

      // Each of the ne, nw, se and sw groups needs both a label and a value view; losing either
      // one of a pair stops binding at that id.
      id = R.id.ne_label;
      TextView neLabel = ViewBindings.findChildViewById(rootView, id);
      if (neLabel == null) {
        break missingId;
      }

      id = R.id.ne_value_label;
      TextView neValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (neValueLabel == null) {
        break missingId;
      }

      id = R.id.nw_label;
      TextView nwLabel = ViewBindings.findChildViewById(rootView, id);
      if (nwLabel == null) {
        break missingId;
      }

      id = R.id.nw_value_label;
      TextView nwValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (nwValueLabel == null) {
        break missingId;
      }

      id = R.id.se_label;
      TextView seLabel = ViewBindings.findChildViewById(rootView, id);
      if (seLabel == null) {
        break missingId;
      }

      id = R.id.se_value_label;
      TextView seValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (seValueLabel == null) {
        break missingId;
      }

      id = R.id.second_magnitudes_container;
      LinearLayout secondMagnitudesContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondMagnitudesContainer == null) {
        break missingId;
      }

      // The success_image lookup expects a RelativeLayout, so swapping it for an image view type
      // in the layout breaks this assignment.
      id = R.id.success_image;
      RelativeLayout successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.sw_label;
      TextView swLabel = ViewBindings.findChildViewById(rootView, id);
      if (swLabel == null) {
        break missingId;
      }

      id = R.id.sw_value_label;
      TextView swValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (swValueLabel == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-five lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException at this point instead of earlier.
      return new FragmentMyJumpSummaryBinding((RelativeLayout) rootView, aaChartView, adviseLabel,
          bottomSecondMagnitudesContainer, countadownHelpLabel, countdownContainer, countdownLabel,
          infoButton, loadContainer, loadLabel, loadValueLabel, magnitudeSelector,
          magnitudeSelectorContainer, mainLabel, mainMagnitudeContainer, mainValueLabel, neLabel,
          neValueLabel, nwLabel, nwValueLabel, seLabel, seValueLabel, secondMagnitudesContainer,
          successImage, swLabel, swValueLabel);
    }
    // For a missing sw_value_label the message ends with the full resource name, in the form
    // package:id/sw_value_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
