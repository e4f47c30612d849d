/*
 * Gives typed access to the views of the fragment_running_summary layout. These are six numbered
 * label and value pairs, a main label with its value and container, advise and alert labels, a
 * container for the secondary labels, and a success view. An instance comes from inflate, which
 * inflates the layout and hands the new root to bind, or from bind on a root that already exists.
 * bind resolves all nineteen children in a fixed order and either returns a complete instance or
 * throws, naming the first id that had no matching view.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentRunningSummaryBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is private and returned by getRoot with the narrower
     * RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView adviseLabel;

    @NonNull
    public final TextView alertLabel;

    /**
     * The numbered fields come in pairs, a name label and a value label, with ids such as
     * fifth_label and fifth_value_label. Each pair is looked up back to back in bind.
     */
    @NonNull
    public final TextView fifthLabel;

    @NonNull
    public final TextView fifthValueLabel;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView firstValueLabel;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final TextView fourthValueLabel;

    /**
     * mainLabel and mainValueLabel have their own container, mainLabelContainer. The numbered
     * labels have no per-pair container field, only secondaryLabelsContainer.
     */
    @NonNull
    public final TextView mainLabel;

    @NonNull
    public final LinearLayout mainLabelContainer;

    @NonNull
    public final TextView mainValueLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView secondValueLabel;

    @NonNull
    public final LinearLayout secondaryLabelsContainer;

    @NonNull
    public final TextView sixthLabel;

    @NonNull
    public final TextView sixthValueLabel;

    /**
     * Although the name says image, this field is declared as a RelativeLayout, so the
     * success_image id must refer to a RelativeLayout for bind to succeed.
     */
    @NonNull
    public final RelativeLayout successImage;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView thirdValueLabel;

    /**
     * Only bind calls this constructor. Most parameters are TextViews, so arguments given in the
     * wrong order would compile yet store the wrong views; the call in bind must keep this exact
     * order.
     */
    private FragmentRunningSummaryBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView adviseLabel, @NonNull TextView alertLabel,
            @NonNull TextView fifthLabel, @NonNull TextView fifthValueLabel,
            @NonNull TextView firstLabel, @NonNull TextView firstValueLabel,
            @NonNull TextView fourthLabel, @NonNull TextView fourthValueLabel,
            @NonNull TextView mainLabel, @NonNull LinearLayout mainLabelContainer,
            @NonNull TextView mainValueLabel, @NonNull TextView secondLabel,
            @NonNull TextView secondValueLabel, @NonNull LinearLayout secondaryLabelsContainer,
            @NonNull TextView sixthLabel, @NonNull TextView sixthValueLabel,
            @NonNull RelativeLayout successImage, @NonNull TextView thirdLabel,
            @NonNull TextView thirdValueLabel) {
        this.rootView = rootView;
        this.adviseLabel = adviseLabel;
        this.alertLabel = alertLabel;
        this.fifthLabel = fifthLabel;
        this.fifthValueLabel = fifthValueLabel;
        this.firstLabel = firstLabel;
        this.firstValueLabel = firstValueLabel;
        this.fourthLabel = fourthLabel;
        this.fourthValueLabel = fourthValueLabel;
        this.mainLabel = mainLabel;
        this.mainLabelContainer = mainLabelContainer;
        this.mainValueLabel = mainValueLabel;
        this.secondLabel = secondLabel;
        this.secondValueLabel = secondValueLabel;
        this.secondaryLabelsContainer = secondaryLabelsContainer;
        this.sixthLabel = sixthLabel;
        this.sixthValueLabel = sixthValueLabel;
        this.successImage = successImage;
        this.thirdLabel = thirdLabel;
        this.thirdValueLabel = thirdValueLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRunningSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent leaves the root detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRunningSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent. A non-null parent still provides the layout params for that root.
        View root = inflater.inflate(R.layout.fragment_running_summary, parent, false);
        if (attachToParent) {
            // The manual addView needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentRunningSummaryBinding bind(@NonNull View rootView) {

        // id is updated before each lookup so that, when a lookup fails, the error path knows
        // which id was missing.
        int id;

        // A null result at any step breaks out of this labeled block straight to the exception, so
        // the constructor is never called with a missing view.
        missingId:
        {
            // findChildViewById searches only the root's descendants and returns null on no match.
            // Lookups run in alphabetical order of the id names rather than the order on screen.
            // For example, if both first_label and fifth_label are missing, fifth_label is
            // reported because it is checked first.
            id = R.id.advise_label;
            @Nullable
            TextView adviseLabel = ViewBindings.findChildViewById(rootView, id);

            if (adviseLabel == null) {
                break missingId;
            }
            id = R.id.alert_label;
            @Nullable
            TextView alertLabel = ViewBindings.findChildViewById(rootView, id);

            if (alertLabel == null) {
                break missingId;
            }
            id = R.id.fifth_label;
            @Nullable
            TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);

            if (fifthLabel == null) {
                break missingId;
            }
            id = R.id.fifth_value_label;
            @Nullable
            TextView fifthValueLabel = ViewBindings.findChildViewById(rootView, id);

            if (fifthValueLabel == null) {
                break missingId;
            }
            id = R.id.first_label;
            @Nullable
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);

            if (firstLabel == null) {
                break missingId;
            }
            id = R.id.first_value_label;
            @Nullable
            TextView firstValueLabel = ViewBindings.findChildViewById(rootView, id);

            if (firstValueLabel == null) {
                break missingId;
            }
            id = R.id.fourth_label;
            @Nullable
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);

            if (fourthLabel == null) {
                break missingId;
            }
            id = R.id.fourth_value_label;
            @Nullable
            TextView fourthValueLabel = ViewBindings.findChildViewById(rootView, id);

            if (fourthValueLabel == null) {
                break missingId;
            }
            id = R.id.main_label;
            @Nullable
            TextView mainLabel = ViewBindings.findChildViewById(rootView, id);

            if (mainLabel == null) {
                break missingId;
            }
            id = R.id.main_label_container;
            @Nullable
            LinearLayout mainLabelContainer = ViewBindings.findChildViewById(rootView, id);

            if (mainLabelContainer == null) {
                break missingId;
            }
            id = R.id.main_value_label;
            @Nullable
            TextView mainValueLabel = ViewBindings.findChildViewById(rootView, id);

            if (mainValueLabel == null) {
                break missingId;
            }
            id = R.id.second_label;
            @Nullable
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);

            if (secondLabel == null) {
                break missingId;
            }
            id = R.id.second_value_label;
            @Nullable
            TextView secondValueLabel = ViewBindings.findChildViewById(rootView, id);

            if (secondValueLabel == null) {
                break missingId;
            }
            id = R.id.secondary_labels_container;
            @Nullable
            LinearLayout secondaryLabelsContainer = ViewBindings.findChildViewById(rootView, id);

            if (secondaryLabelsContainer == null) {
                break missingId;
            }
            id = R.id.sixth_label;
            @Nullable
            TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);

            if (sixthLabel == null) {
                break missingId;
            }
            id = R.id.sixth_value_label;
            @Nullable
            TextView sixthValueLabel = ViewBindings.findChildViewById(rootView, id);

            if (sixthValueLabel == null) {
                break missingId;
            }
            // success_image is checked between the sixth and third pairs only because of that
            // alphabetical order.
            id = R.id.success_image;
            @Nullable
            RelativeLayout successImage = ViewBindings.findChildViewById(rootView, id);

            if (successImage == null) {
                break missingId;
            }
            id = R.id.third_label;
            @Nullable
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);

            if (thirdLabel == null) {
                break missingId;
            }
            id = R.id.third_value_label;
            @Nullable
            TextView thirdValueLabel = ViewBindings.findChildViewById(rootView, id);

            if (thirdValueLabel == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout means a root of any other type throws
            // ClassCastException here, after every child was already found.
            return new FragmentRunningSummaryBinding((RelativeLayout) rootView, adviseLabel,
                    alertLabel, fifthLabel, fifthValueLabel, firstLabel, firstValueLabel,
                    fourthLabel, fourthValueLabel, mainLabel, mainLabelContainer, mainValueLabel,
                    secondLabel, secondValueLabel, secondaryLabelsContainer, sixthLabel,
                    sixthValueLabel, successImage, thirdLabel, thirdValueLabel);
        }
        // getResourceName turns the numeric id into its full resource name, so a missing
        // third_value_label produces a message ending in id/third_value_label. The exception is a
        // NullPointerException and reports one id only.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
