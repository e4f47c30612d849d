/*
 * Gives typed access to the nineteen child views of the fragment_running_markers_summary layout.
 * For each side there are four groups (pelvis, pronation, strike and tibia), and each group is a
 * container paired with an image. There are also a result image, a result label and a success
 * view. Callers obtain an instance from inflate, which inflates the layout and forwards its root
 * to bind, or from bind directly on an existing root. bind resolves every view in a fixed order
 * and either returns a fully populated instance or throws with the name of the first missing id.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentRunningMarkersSummaryBinding implements ViewBinding {
    /**
     * Root of the bound tree. getRoot returns it as a RelativeLayout rather than the View declared
     * by ViewBinding.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The left-side fields come in container and image pairs, and each pair is resolved by two
     * consecutive lookups in bind. None of these fields can be null once an instance exists.
     */
    @NonNull
    public final LinearLayout leftPelvisContainer;

    @NonNull
    public final ImageView leftPelvisImage;

    @NonNull
    public final LinearLayout leftPronationContainer;

    @NonNull
    public final ImageView leftPronationImage;

    @NonNull
    public final LinearLayout leftStrikeContainer;

    @NonNull
    public final ImageView leftStrikeImage;

    @NonNull
    public final LinearLayout leftTibiaContainer;

    @NonNull
    public final ImageView leftTibiaImage;

    /**
     * resultImage is an ImageView while resultLabel below is a TextView; bind checks each id for
     * that specific type.
     */
    @NonNull
    public final ImageView resultImage;

    @NonNull
    public final TextView resultLabel;

    /**
     * The right-side fields mirror the left side one for one, using the right_ prefixed ids.
     */
    @NonNull
    public final LinearLayout rightPelvisContainer;

    @NonNull
    public final ImageView rightPelvisImage;

    @NonNull
    public final LinearLayout rightPronationContainer;

    @NonNull
    public final ImageView rightPronationImage;

    @NonNull
    public final LinearLayout rightStrikeContainer;

    @NonNull
    public final ImageView rightStrikeImage;

    @NonNull
    public final LinearLayout rightTibiaContainer;

    @NonNull
    public final ImageView rightTibiaImage;

    /**
     * Although the name says image, this field is declared as a RelativeLayout, so the
     * success_image id must refer to a RelativeLayout or the typed local in bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout successImage;

    /**
     * Private, so bind is the only way to obtain an instance. Several parameters share a type, so
     * swapping two LinearLayout or ImageView arguments would still compile but would store the
     * wrong views. The argument order in bind must match this list exactly.
     */
    private FragmentRunningMarkersSummaryBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout leftPelvisContainer, @NonNull ImageView leftPelvisImage,
            @NonNull LinearLayout leftPronationContainer,
            @NonNull ImageView leftPronationImage, @NonNull LinearLayout leftStrikeContainer,
            @NonNull ImageView leftStrikeImage, @NonNull LinearLayout leftTibiaContainer,
            @NonNull ImageView leftTibiaImage, @NonNull ImageView resultImage,
            @NonNull TextView resultLabel, @NonNull LinearLayout rightPelvisContainer,
            @NonNull ImageView rightPelvisImage, @NonNull LinearLayout rightPronationContainer,
            @NonNull ImageView rightPronationImage, @NonNull LinearLayout rightStrikeContainer,
            @NonNull ImageView rightStrikeImage, @NonNull LinearLayout rightTibiaContainer,
            @NonNull ImageView rightTibiaImage, @NonNull RelativeLayout successImage) {
        this.rootView = rootView;
        this.leftPelvisContainer = leftPelvisContainer;
        this.leftPelvisImage = leftPelvisImage;
        this.leftPronationContainer = leftPronationContainer;
        this.leftPronationImage = leftPronationImage;
        this.leftStrikeContainer = leftStrikeContainer;
        this.leftStrikeImage = leftStrikeImage;
        this.leftTibiaContainer = leftTibiaContainer;
        this.leftTibiaImage = leftTibiaImage;
        this.resultImage = resultImage;
        this.resultLabel = resultLabel;
        this.rightPelvisContainer = rightPelvisContainer;
        this.rightPelvisImage = rightPelvisImage;
        this.rightPronationContainer = rightPronationContainer;
        this.rightPronationImage = rightPronationImage;
        this.rightStrikeContainer = rightStrikeContainer;
        this.rightStrikeImage = rightStrikeImage;
        this.rightTibiaContainer = rightTibiaContainer;
        this.rightTibiaImage = rightTibiaImage;
        this.successImage = successImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRunningMarkersSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent gives the root no layout params from a container and leaves
        // it detached. This suits callers that add the view themselves later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRunningMarkersSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that inflate returns the layout root rather than the
        // parent, which is what bind needs. The parent, when given, only supplies layout params
        // here.
        View root = inflater.inflate(R.layout.fragment_running_markers_summary, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation. Passing true with a null parent fails at
            // this addView call, so parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }

        // bind runs after any attachment, so a bind failure here leaves the inflated view already
        // added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentRunningMarkersSummaryBinding bind(@NonNull View rootView) {

        // id always holds the id of the lookup currently running, so that after a break it names
        // the view that was not found.
        int id;

        // Each failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the exception below. No partially filled instance is ever built.
        missingId:
        {
            // findChildViewById searches below the root, not the root itself, and returns null on
            // no match. The twenty lookups follow the alphabetical order of the id names, left_
            // before result_ before right_ before success.
            id = R.id.left_pelvis_container;
            @Nullable
            LinearLayout leftPelvisContainer = ViewBindings.findChildViewById(rootView, id);

            if (leftPelvisContainer == null) {
                break missingId;
            }
            id = R.id.left_pelvis_image;
            @Nullable
            ImageView leftPelvisImage = ViewBindings.findChildViewById(rootView, id);

            if (leftPelvisImage == null) {
                break missingId;
            }
            id = R.id.left_pronation_container;
            @Nullable
            LinearLayout leftPronationContainer = ViewBindings.findChildViewById(rootView, id);

            if (leftPronationContainer == null) {
                break missingId;
            }
            id = R.id.left_pronation_image;
            @Nullable
            ImageView leftPronationImage = ViewBindings.findChildViewById(rootView, id);

            if (leftPronationImage == null) {
                break missingId;
            }
            id = R.id.left_strike_container;
            @Nullable
            LinearLayout leftStrikeContainer = ViewBindings.findChildViewById(rootView, id);

            if (leftStrikeContainer == null) {
                break missingId;
            }
            id = R.id.left_strike_image;
            @Nullable
            ImageView leftStrikeImage = ViewBindings.findChildViewById(rootView, id);

            if (leftStrikeImage == null) {
                break missingId;
            }
            id = R.id.left_tibia_container;
            @Nullable
            LinearLayout leftTibiaContainer = ViewBindings.findChildViewById(rootView, id);

            if (leftTibiaContainer == null) {
                break missingId;
            }
            id = R.id.left_tibia_image;
            @Nullable
            ImageView leftTibiaImage = ViewBindings.findChildViewById(rootView, id);

            if (leftTibiaImage == null) {
                break missingId;
            }
            // result_image is checked before result_label. If both are missing, the error names
            // result_image.
            id = R.id.result_image;
            @Nullable
            ImageView resultImage = ViewBindings.findChildViewById(rootView, id);

            if (resultImage == null) {
                break missingId;
            }
            id = R.id.result_label;
            @Nullable
            TextView resultLabel = ViewBindings.findChildViewById(rootView, id);

            if (resultLabel == null) {
                break missingId;
            }
            id = R.id.right_pelvis_container;
            @Nullable
            LinearLayout rightPelvisContainer = ViewBindings.findChildViewById(rootView, id);

            if (rightPelvisContainer == null) {
                break missingId;
            }
            id = R.id.right_pelvis_image;
            @Nullable
            ImageView rightPelvisImage = ViewBindings.findChildViewById(rootView, id);

            if (rightPelvisImage == null) {
                break missingId;
            }
            id = R.id.right_pronation_container;
            @Nullable
            LinearLayout rightPronationContainer = ViewBindings.findChildViewById(rootView, id);

            if (rightPronationContainer == null) {
                break missingId;
            }
            id = R.id.right_pronation_image;
            @Nullable
            ImageView rightPronationImage = ViewBindings.findChildViewById(rootView, id);

            if (rightPronationImage == null) {
                break missingId;
            }
            id = R.id.right_strike_container;
            @Nullable
            LinearLayout rightStrikeContainer = ViewBindings.findChildViewById(rootView, id);

            if (rightStrikeContainer == null) {
                break missingId;
            }
            id = R.id.right_strike_image;
            @Nullable
            ImageView rightStrikeImage = ViewBindings.findChildViewById(rootView, id);

            if (rightStrikeImage == null) {
                break missingId;
            }
            id = R.id.right_tibia_container;
            @Nullable
            LinearLayout rightTibiaContainer = ViewBindings.findChildViewById(rootView, id);

            if (rightTibiaContainer == null) {
                break missingId;
            }
            id = R.id.right_tibia_image;
            @Nullable
            ImageView rightTibiaImage = ViewBindings.findChildViewById(rootView, id);

            if (rightTibiaImage == null) {
                break missingId;
            }
            // success_image is the last lookup, so reaching the return means every one of the
            // nineteen views was found.
            id = R.id.success_image;
            @Nullable
            RelativeLayout successImage = ViewBindings.findChildViewById(rootView, id);

            if (successImage == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout here. A root of another type throws
            // ClassCastException at this point, even though all its children were found.
            return new FragmentRunningMarkersSummaryBinding((RelativeLayout) rootView,
                    leftPelvisContainer, leftPelvisImage, leftPronationContainer,
                    leftPronationImage, leftStrikeContainer, leftStrikeImage, leftTibiaContainer,
                    leftTibiaImage, resultImage, resultLabel, rightPelvisContainer,
                    rightPelvisImage, rightPronationContainer, rightPronationImage,
                    rightStrikeContainer, rightStrikeImage, rightTibiaContainer, rightTibiaImage,
                    successImage);
        }
        // getResourceName converts the numeric id to its full resource name, so a missing
        // left_tibia_image gives a message ending in id/left_tibia_image. Only the first missing
        // id in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
