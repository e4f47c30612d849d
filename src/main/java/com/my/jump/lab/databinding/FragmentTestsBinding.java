/*
 * Binds the tests screen layout, whose root is a CoordinatorLayout, to typed fields: inflate
 * builds R.layout.fragment_tests and bind resolves the backdrop, helper frame, two lists, purchase
 * dialog and image, and welcome dialog and button by id. The included bottom sheet is not stored
 * as a view but wrapped in its own BottomSheetTestsBinding, built from the sheet's root inside
 * bind. The root also fills constraintLayout, so that field and getRoot return the same object.
 * Any missing required view makes bind throw with that view's resource name.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentTestsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout alphaBg;

  /**
   * Not looked up by id: bind fills it with the root itself.
   */
  @NonNull
  public final CoordinatorLayout constraintLayout;

  /**
   * Holds a nested binding for the bottom sheet rather than the sheet's view; its own widgets are
   * reached through this object.
   */
  @NonNull
  public final BottomSheetTestsBinding exercises;

  @NonNull
  public final FrameLayout helperContainer;

  @NonNull
  public final RecyclerView productsRecycler;

  @NonNull
  public final ScrollView purchaseDialog;

  @NonNull
  public final ImageView purchaseImage;

  @NonNull
  public final RecyclerView testsRecycler;

  @NonNull
  public final Button welcomeButton;

  @NonNull
  public final LinearLayout welcomeDialog;

  private FragmentTestsBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout alphaBg,
      @NonNull CoordinatorLayout constraintLayout, @NonNull BottomSheetTestsBinding exercises,
      @NonNull FrameLayout helperContainer, @NonNull RecyclerView productsRecycler,
      @NonNull ScrollView purchaseDialog, @NonNull ImageView purchaseImage,
      @NonNull RecyclerView testsRecycler, @NonNull Button welcomeButton,
      @NonNull LinearLayout welcomeDialog) {
    this.rootView = rootView;
    this.alphaBg = alphaBg;
    this.constraintLayout = constraintLayout;
    this.exercises = exercises;
    this.helperContainer = helperContainer;
    this.productsRecycler = productsRecycler;
    this.purchaseDialog = purchaseDialog;
    this.purchaseImage = purchaseImage;
    this.testsRecycler = testsRecycler;
    this.welcomeButton = welcomeButton;
    this.welcomeDialog = welcomeDialog;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the inflated root here; attaching happens in the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block with id naming that view; falling through to the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.alpha_bg;
      FrameLayout alphaBg = ViewBindings.findChildViewById(rootView, id);
      if (alphaBg == null) {
        break missingId;
      }

      // The root fills this field directly, so this step cannot fail and does not change id; a
      // root that is not a CoordinatorLayout makes the cast throw ClassCastException.
      CoordinatorLayout constraintLayout = (CoordinatorLayout) rootView;

      id = R.id.exercises;
      // Fetched as a plain View because only its presence is checked here;
      // BottomSheetTestsBinding.bind then resolves the sheet's own children inside it, before the
      // remaining lookups run.
      View exercises = ViewBindings.findChildViewById(rootView, id);
      if (exercises == null) {
        break missingId;
      }
      BottomSheetTestsBinding binding_exercises = BottomSheetTestsBinding.bind(exercises);

      id = R.id.helper_container;
      FrameLayout helperContainer = ViewBindings.findChildViewById(rootView, id);
      if (helperContainer == null) {
        break missingId;
      }

      id = R.id.products_recycler;
      RecyclerView productsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productsRecycler == null) {
        break missingId;
      }

      id = R.id.purchase_dialog;
      ScrollView purchaseDialog = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDialog == null) {
        break missingId;
      }

      id = R.id.purchase_image;
      ImageView purchaseImage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseImage == null) {
        break missingId;
      }

      id = R.id.tests_recycler;
      RecyclerView testsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (testsRecycler == null) {
        break missingId;
      }

      id = R.id.welcome_button;
      Button welcomeButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeButton == null) {
        break missingId;
      }

      id = R.id.welcome_dialog;
      LinearLayout welcomeDialog = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDialog == null) {
        break missingId;
      }

      // The root is cast again for the root field, so rootView and constraintLayout end up holding
      // the same object.
      return new FragmentTestsBinding((CoordinatorLayout) rootView, alphaBg, constraintLayout,
          binding_exercises, helperContainer, productsRecycler, purchaseDialog, purchaseImage,
          testsRecycler, welcomeButton, welcomeDialog);
    }
    // Example: with alpha_bg and exercises found but helper_container absent, the message ends
    // with the resource name of R.id.helper_container, of the form package:id/helper_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
