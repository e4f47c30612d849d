/*
 * Gives typed access to the views of the fragment_test_helper_page layout: an ImageButton, a
 * Button, an ImageView and two TextViews under a RelativeLayout root. inflate builds the view tree
 * from the layout resource and hands the root to bind. bind looks up the five children in field
 * order and calls the private constructor only once all have been found. A failed lookup ends bind
 * with a NullPointerException that names the missing view's id.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentTestHelperPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button closeForeverButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView that;

  private FragmentTestHelperPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull Button closeForeverButton,
      @NonNull ImageView image, @NonNull TextView text, @NonNull TextView that) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeForeverButton = closeForeverButton;
    this.image = image;
    this.text = text;
    this.that = that;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestHelperPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestHelperPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_test_helper_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestHelperPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // If close_forever_button is absent, the break happens after close_button passed, and the
    // message names close_forever_button.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_forever_button;
      Button closeForeverButton = ViewBindings.findChildViewById(rootView, id);
      if (closeForeverButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.that;
      TextView that = ViewBindings.findChildViewById(rootView, id);
      if (that == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentTestHelperPageBinding((RelativeLayout) rootView, closeButton,
          closeForeverButton, image, text, that);
    }
    // Maps the id kept from the failed lookup to its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
