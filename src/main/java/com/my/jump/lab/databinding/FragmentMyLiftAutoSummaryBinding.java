/*
 * Binds the fragment_my_lift_auto_summary layout to typed fields so callers can reach its views
 * without doing their own lookups. Both inflate overloads inflate that layout and hand its root to
 * bind. bind looks up 26 views by id in a fixed order, then builds the object through the private
 * constructor. If any lookup fails, bind throws and no instance is made, so a held instance always
 * has every field set. All fields are final and set once in the constructor.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;
import com.my.jump.lab.R;

/**
 * Each public field below is filled by bind and marked non-null, which bind enforces by throwing
 * before construction when a view is absent.
 */
public final class FragmentMyLiftAutoSummaryBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the view it is given to LinearLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three AAChartView fields are looked up like the rest, so the layout must contain all three
   * ids even if a caller uses only one.
   */
  @NonNull
  public final AAChartView aaChartView;

  @NonNull
  public final AAChartView aaChartViewBars;

  @NonNull
  public final AAChartView aaChartViewLine;

  @NonNull
  public final TextView adviseLabel;

  @NonNull
  public final LinearLayout chartsContainer;

  @NonNull
  public final TextView countadownHelpLabel;

  @NonNull
  public final LinearLayout countdownContainer;

  @NonNull
  public final TextView countdownLabel;

  @NonNull
  public final LinearLayout loadContainer;

  @NonNull
  public final TextView loadLabel;

  @NonNull
  public final TextView loadValueLabel;

  /**
   * The Spinner gets no adapter or listener from this class; it only holds the reference.
   */
  @NonNull
  public final Spinner magnitudeSelector;

  @NonNull
  public final FrameLayout magnitudeSelectorContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView mainExerciseLabel;

  @NonNull
  public final TextView mainLabel;

  @NonNull
  public final TextView mainSubtitle;

  @NonNull
  public final TextView mainValueLabel;

  @NonNull
  public final TextView nextLoadLabel;

  /**
   * Neither RecyclerView field gets an adapter from this class; it only stores the reference.
   */
  @NonNull
  public final RecyclerView nextLoadPicker;

  @NonNull
  public final LinearLayout pickerContainer;

  @NonNull
  public final LinearLayout quickTestContainer;

  @NonNull
  public final RecyclerView repetitionsRecycler;

  @NonNull
  public final TextView speedTitleLabel;

  @NonNull
  public final TextView speedValueLabel;

  @NonNull
  public final RelativeLayout successImage;

  /**
   * Private, so instances come only from bind after each argument has been found; it only stores
   * the references and does no checks of its own.
   */
  private FragmentMyLiftAutoSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull AAChartView aaChartView, @NonNull AAChartView aaChartViewBars,
      @NonNull AAChartView aaChartViewLine, @NonNull TextView adviseLabel,
      @NonNull LinearLayout chartsContainer, @NonNull TextView countadownHelpLabel,
      @NonNull LinearLayout countdownContainer, @NonNull TextView countdownLabel,
      @NonNull LinearLayout loadContainer, @NonNull TextView loadLabel,
      @NonNull TextView loadValueLabel, @NonNull Spinner magnitudeSelector,
      @NonNull FrameLayout magnitudeSelectorContainer, @NonNull LinearLayout mainContainer,
      @NonNull TextView mainExerciseLabel, @NonNull TextView mainLabel,
      @NonNull TextView mainSubtitle, @NonNull TextView mainValueLabel,
      @NonNull TextView nextLoadLabel, @NonNull RecyclerView nextLoadPicker,
      @NonNull LinearLayout pickerContainer, @NonNull LinearLayout quickTestContainer,
      @NonNull RecyclerView repetitionsRecycler, @NonNull TextView speedTitleLabel,
      @NonNull TextView speedValueLabel, @NonNull RelativeLayout successImage) {
    this.rootView = rootView;
    this.aaChartView = aaChartView;
    this.aaChartViewBars = aaChartViewBars;
    this.aaChartViewLine = aaChartViewLine;
    this.adviseLabel = adviseLabel;
    this.chartsContainer = chartsContainer;
    this.countadownHelpLabel = countadownHelpLabel;
    this.countdownContainer = countdownContainer;
    this.countdownLabel = countdownLabel;
    this.loadContainer = loadContainer;
    this.loadLabel = loadLabel;
    this.loadValueLabel = loadValueLabel;
    this.magnitudeSelector = magnitudeSelector;
    this.magnitudeSelectorContainer = magnitudeSelectorContainer;
    this.mainContainer = mainContainer;
    this.mainExerciseLabel = mainExerciseLabel;
    this.mainLabel = mainLabel;
    this.mainSubtitle = mainSubtitle;
    this.mainValueLabel = mainValueLabel;
    this.nextLoadLabel = nextLoadLabel;
    this.nextLoadPicker = nextLoadPicker;
    this.pickerContainer = pickerContainer;
    this.quickTestContainer = quickTestContainer;
    this.repetitionsRecycler = repetitionsRecycler;
    this.speedTitleLabel = speedTitleLabel;
    this.speedValueLabel = speedValueLabel;
    this.successImage = successImage;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into layout params and
   * the view stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentMyLiftAutoSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentMyLiftAutoSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than
    // parent; parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.fragment_my_lift_auto_summary, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind then throws for a missing id, parent
      // keeps the added view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root, because lookups search only its descendants and the root
   * itself is cast to LinearLayout in the return.
   */
  @NonNull
  public static FragmentMyLiftAutoSummaryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, on a break, it holds the failing id; for
      // example, if aa_chart_view is found but aa_chart_view_bars is not, the message names
      // aa_chart_view_bars.
      id = R.id.aa_chart_view;
      // findChildViewById returns null when no descendant has the id, and the first match found if
      // several do. Its result is cast to the declared type at this assignment, so a view of
      // another class throws ClassCastException instead of being reported as missing.
      AAChartView aaChartView = ViewBindings.findChildViewById(rootView, id);
      if (aaChartView == null) {
        break missingId;
      }

      id = R.id.aa_chart_view_bars;
      AAChartView aaChartViewBars = ViewBindings.findChildViewById(rootView, id);
      if (aaChartViewBars == null) {
        break missingId;
      }

      id = R.id.aa_chart_view_line;
      AAChartView aaChartViewLine = ViewBindings.findChildViewById(rootView, id);
      if (aaChartViewLine == null) {
        break missingId;
      }

      id = R.id.advise_label;
      TextView adviseLabel = ViewBindings.findChildViewById(rootView, id);
      if (adviseLabel == null) {
        break missingId;
      }

      id = R.id.charts_container;
      LinearLayout chartsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartsContainer == null) {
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

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_exercise_label;
      TextView mainExerciseLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainExerciseLabel == null) {
        break missingId;
      }

      id = R.id.main_label;
      TextView mainLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainLabel == null) {
        break missingId;
      }

      id = R.id.main_subtitle;
      TextView mainSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mainSubtitle == null) {
        break missingId;
      }

      id = R.id.main_value_label;
      TextView mainValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainValueLabel == null) {
        break missingId;
      }

      id = R.id.next_load_label;
      TextView nextLoadLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextLoadLabel == null) {
        break missingId;
      }

      id = R.id.next_load_picker;
      RecyclerView nextLoadPicker = ViewBindings.findChildViewById(rootView, id);
      if (nextLoadPicker == null) {
        break missingId;
      }

      id = R.id.picker_container;
      LinearLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      id = R.id.quick_test_container;
      LinearLayout quickTestContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickTestContainer == null) {
        break missingId;
      }

      id = R.id.repetitions_recycler;
      RecyclerView repetitionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (repetitionsRecycler == null) {
        break missingId;
      }

      id = R.id.speed_title_label;
      TextView speedTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (speedTitleLabel == null) {
        break missingId;
      }

      id = R.id.speed_value_label;
      TextView speedValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (speedValueLabel == null) {
        break missingId;
      }

      // Last in the fixed order; the order only decides which id is reported when several are
      // absent, not which views are required.
      id = R.id.success_image;
      RelativeLayout successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded, so every constructor argument is non-null.
      return new FragmentMyLiftAutoSummaryBinding((LinearLayout) rootView, aaChartView,
          aaChartViewBars, aaChartViewLine, adviseLabel, chartsContainer, countadownHelpLabel,
          countdownContainer, countdownLabel, loadContainer, loadLabel, loadValueLabel,
          magnitudeSelector, magnitudeSelectorContainer, mainContainer, mainExerciseLabel, mainLabel,
          mainSubtitle, mainValueLabel, nextLoadLabel, nextLoadPicker, pickerContainer,
          quickTestContainer, repetitionsRecycler, speedTitleLabel, speedValueLabel, successImage);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either returns the new instance or throws this unchecked
    // exception, which callers need not declare.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
