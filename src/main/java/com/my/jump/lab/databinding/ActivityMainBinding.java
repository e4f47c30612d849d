/*
 * Holds typed references to the views of the activity_main layout: a toolbar and title text view,
 * back, action and user buttons, image buttons for add, config, delete, info, note and share, a
 * user avatar card and image, a TabLayout and a ViewPager2. The inflate methods inflate that
 * layout and pass its root to bind, which can also be called directly on an inflated root. bind
 * resolves all fifteen child views by ID in a fixed order and either constructs the binding or
 * throws. An instance is produced only when every view exists.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.my.jump.lab.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind obtains it by casting the view it receives, so the layout root
   * must be a LinearLayout, or bind throws ClassCastException after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageButton configButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ImageButton noteButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final CardView userAvatar;

  @NonNull
  public final Button userButton;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, because instances come only from bind, which passes a non-null view for every
   * argument.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull ImageButton addButton, @NonNull Button backButton, @NonNull ImageButton configButton,
      @NonNull ImageButton deleteButton, @NonNull ImageButton infoButton,
      @NonNull ImageButton noteButton, @NonNull ImageButton shareButton, @NonNull TabLayout tabs,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull CardView userAvatar,
      @NonNull Button userButton, @NonNull ImageView userImage, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addButton = addButton;
    this.backButton = backButton;
    this.configButton = configButton;
    this.deleteButton = deleteButton;
    this.infoButton = infoButton;
    this.noteButton = noteButton;
    this.shareButton = shareButton;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.userAvatar = userAvatar;
    this.userButton = userButton;
    this.userImage = userImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back unattached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout root. The optional attach
    // below adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id takes that view's ID, so a break leaves id pointing at the first
    // missing view. Lookups stop at the first failure: if share_button is absent, the seven
    // lookups before it succeeded and tabs through view_pager are never checked.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.add_button;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.config_button;
      ImageButton configButton = ViewBindings.findChildViewById(rootView, id);
      if (configButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.note_button;
      ImageButton noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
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

      id = R.id.user_avatar;
      CardView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_button;
      Button userButton = ViewBindings.findChildViewById(rootView, id);
      if (userButton == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast happens last, so a wrong
      // root type shows up here rather than as a missing-view error.
      return new ActivityMainBinding((LinearLayout) rootView, actionButton, addButton, backButton,
          configButton, deleteButton, infoButton, noteButton, shareButton, tabs, toolbar,
          toolbarTitle, userAvatar, userButton, userImage, viewPager);
    }
    // getResourceName maps the int ID to its full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
