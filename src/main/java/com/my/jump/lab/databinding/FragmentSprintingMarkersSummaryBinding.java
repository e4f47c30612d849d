/*
 * Gives typed access to the views of the fragment_sprinting_markers_summary layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds the four required children
 * by id and builds the binding only when all are present, otherwise throwing with the missing id's
 * name. The private constructor is reached only from bind, so the final fields always come from
 * one tree.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.my.jump.lab.R;

public final class FragmentSprintingMarkersSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout alphaBg;

  @NonNull
  public final RelativeLayout successImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSprintingMarkersSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout alphaBg, @NonNull RelativeLayout successImage,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.alphaBg = alphaBg;
    this.successImage = successImage;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSprintingMarkersSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSprintingMarkersSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets the root take layout params suited to parent.
    // Attaching, if asked, is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sprinting_markers_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSprintingMarkersSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Views are checked in field order, so the first absent one is reported: with alpha_bg present
    // but success_image missing, the break leaves id at R.id.success_image.
    missingId: {
      id = R.id.alpha_bg;
      FrameLayout alphaBg = ViewBindings.findChildViewById(rootView, id);
      if (alphaBg == null) {
        break missingId;
      }

      id = R.id.success_image;
      RelativeLayout successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type fails this cast with
      // ClassCastException.
      return new FragmentSprintingMarkersSummaryBinding((RelativeLayout) rootView, alphaBg,
          successImage, tabLayout, viewPager);
    }
    // The name has the form package:id/entry, which makes the failing view readable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
