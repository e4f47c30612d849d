/*
 * Gives typed access to the views of the fragment_redirection_summary layout, so callers do not
 * look them up by id themselves. A caller can inflate the layout with either inflate method, which
 * passes the new root to bind, or pass an already inflated root straight to bind. bind finds each
 * required child by id and either builds an instance or throws, naming the first id it could not
 * find. All fields are final and set once in the private constructor, so an instance always refers
 * to one complete view tree.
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

public final class FragmentRedirectionSummaryBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is kept private and returned by getRoot, which narrows
     * ViewBinding's View return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is non-null by contract, because bind calls the constructor only
     * after every lookup has returned a view.
     */
    @NonNull
    public final TextView adviseLabel;

    @NonNull
    public final TextView leftLabel;

    @NonNull
    public final LinearLayout leftLabelContainer;

    @NonNull
    public final TextView leftValueLabel;

    @NonNull
    public final TextView mainLabel;

    @NonNull
    public final LinearLayout mainLabelContainer;

    @NonNull
    public final TextView mainValueLabel;

    @NonNull
    public final TextView resultLabel;

    @NonNull
    public final TextView rightLabel;

    @NonNull
    public final LinearLayout rightLabelContainer;

    @NonNull
    public final TextView rightValueLabel;

    @NonNull
    public final LinearLayout secondaryLabelsContainer;

    /**
     * Although the name says image, this field is typed as a RelativeLayout. The local it is
     * looked up into has that type, so a success_image of another view type fails with a
     * ClassCastException during bind.
     */
    @NonNull
    public final RelativeLayout successImage;

    private FragmentRedirectionSummaryBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView adviseLabel, @NonNull TextView leftLabel,
            @NonNull LinearLayout leftLabelContainer, @NonNull TextView leftValueLabel,
            @NonNull TextView mainLabel, @NonNull LinearLayout mainLabelContainer,
            @NonNull TextView mainValueLabel, @NonNull TextView resultLabel,
            @NonNull TextView rightLabel, @NonNull LinearLayout rightLabelContainer,
            @NonNull TextView rightValueLabel, @NonNull LinearLayout secondaryLabelsContainer,
            @NonNull RelativeLayout successImage) {
        this.rootView = rootView;
        this.adviseLabel = adviseLabel;
        this.leftLabel = leftLabel;
        this.leftLabelContainer = leftLabelContainer;
        this.leftValueLabel = leftValueLabel;
        this.mainLabel = mainLabel;
        this.mainLabelContainer = mainLabelContainer;
        this.mainValueLabel = mainValueLabel;
        this.resultLabel = resultLabel;
        this.rightLabel = rightLabel;
        this.rightLabelContainer = rightLabelContainer;
        this.rightValueLabel = rightValueLabel;
        this.secondaryLabelsContainer = secondaryLabelsContainer;
        this.successImage = successImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRedirectionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached nowhere.
        // The caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRedirectionSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent, while a non-null parent still supplies layout params. When attachToParent is
        // true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.fragment_redirection_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static FragmentRedirectionSummaryBinding bind(@NonNull View rootView) {

        // id is assigned before each lookup so that, after an early break, it still holds the id
        // whose view was not found.
        int id;

        // Every null check breaks out of this labeled block to the error path after it. Only a
        // pass in which all thirteen lookups succeed reaches the return inside.
        missingId:
        {
            // findChildViewById searches the root's descendants, not the root itself, and returns
            // null when none has the id. Lookups run in alphabetical order of the id names.
            id = R.id.advise_label;
            @Nullable
            TextView adviseLabel = ViewBindings.findChildViewById(rootView, id);

            if (adviseLabel == null) {
                break missingId;
            }
            id = R.id.left_label;
            @Nullable
            TextView leftLabel = ViewBindings.findChildViewById(rootView, id);

            if (leftLabel == null) {
                break missingId;
            }
            id = R.id.left_label_container;
            @Nullable
            LinearLayout leftLabelContainer = ViewBindings.findChildViewById(rootView, id);

            if (leftLabelContainer == null) {
                break missingId;
            }
            id = R.id.left_value_label;
            @Nullable
            TextView leftValueLabel = ViewBindings.findChildViewById(rootView, id);

            if (leftValueLabel == null) {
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
            id = R.id.result_label;
            @Nullable
            TextView resultLabel = ViewBindings.findChildViewById(rootView, id);

            if (resultLabel == null) {
                break missingId;
            }
            id = R.id.right_label;
            @Nullable
            TextView rightLabel = ViewBindings.findChildViewById(rootView, id);

            if (rightLabel == null) {
                break missingId;
            }
            id = R.id.right_label_container;
            @Nullable
            LinearLayout rightLabelContainer = ViewBindings.findChildViewById(rootView, id);

            if (rightLabelContainer == null) {
                break missingId;
            }
            id = R.id.right_value_label;
            @Nullable
            TextView rightValueLabel = ViewBindings.findChildViewById(rootView, id);

            if (rightValueLabel == null) {
                break missingId;
            }
            id = R.id.secondary_labels_container;
            @Nullable
            LinearLayout secondaryLabelsContainer = ViewBindings.findChildViewById(rootView, id);

            if (secondaryLabelsContainer == null) {
                break missingId;
            }
            id = R.id.success_image;
            @Nullable
            RelativeLayout successImage = ViewBindings.findChildViewById(rootView, id);

            if (successImage == null) {
                break missingId;
            }

            // The cast requires the root passed in to be a RelativeLayout. Any other root type
            // fails here with a ClassCastException, even after all the children were found.
            return new FragmentRedirectionSummaryBinding((RelativeLayout) rootView, adviseLabel,
                    leftLabel, leftLabelContainer, leftValueLabel, mainLabel, mainLabelContainer,
                    mainValueLabel, resultLabel, rightLabel, rightLabelContainer, rightValueLabel,
                    secondaryLabelsContainer, successImage);
        }
        // getResourceName turns the numeric id into its full resource name, so a missing
        // left_label produces a message ending in id/left_label. If several views are missing,
        // only the first in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
