/*
 * Binds the activity_readiness layout, keeping a toolbar with a title, a ViewPager2, back and save
 * buttons, and a RelativeLayout, all found beneath a LinearLayout root. Both inflate overloads end
 * in bind, which looks up six IDs in order. bind returns a fully populated object or throws naming
 * the first ID it could not find.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.my.jump.lab.R;

@SuppressWarnings("unused")
public final class ActivityReadinessBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to LinearLayout only after all six lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RelativeLayout successImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityReadinessBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull Button saveButton, @NonNull RelativeLayout successImage, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.saveButton = saveButton;
    this.successImage = successImage;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadinessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the XML root's layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the layout root is what gets returned and bound.
    View root = inflater.inflate(R.layout.activity_readiness, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadinessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID, so a break leaves id naming the missing view. If toolbar
    // were absent, back_button, save_button and success_image pass and id equals R.id.toolbar.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.success_image;
      RelativeLayout successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // findChildViewById searches only the root's descendants, so this ID must sit below the
      // root, not on it.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every field is non-null at this point. A root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivityReadinessBinding((LinearLayout) rootView, backButton, saveButton,
          successImage, toolbar, toolbarTitle, viewPager);
    }
    // Converts the failing ID into its full resource name, of the form package:id/toolbar in the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
