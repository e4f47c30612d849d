/*
 * Declares typed view fields for the activity_media_store layout as a data-binding class: a
 * gallery RecyclerView, permission rationale and welcome views, grant-permission and open-album
 * buttons, lock and album images, a text view and a guideline. Being abstract, it is not
 * constructed directly; inflate and bind delegate to ViewDataBinding, which returns the binding
 * for the layout ID. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.my.jump.lab.R;

public abstract class ActivityMediaStoreBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView gallery;

  @NonNull
  public final MaterialButton grantPermissionButton;

  @NonNull
  public final ImageView locked;

  @NonNull
  public final MaterialButton openAlbum;

  @NonNull
  public final LinearLayout permissionRationaleView;

  @NonNull
  public final TextView permissionRequiredText;

  @NonNull
  public final ImageView photoAlbum;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final LinearLayout welcomeView;

  /**
   * Subclasses pass views they have already resolved. The first three arguments go to
   * ViewDataBinding, and the rest are stored as final fields.
   */
  protected ActivityMediaStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RecyclerView gallery, MaterialButton grantPermissionButton,
      ImageView locked, MaterialButton openAlbum, LinearLayout permissionRationaleView,
      TextView permissionRequiredText, ImageView photoAlbum, Guideline topGuideline,
      LinearLayout welcomeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.gallery = gallery;
    this.grantPermissionButton = grantPermissionButton;
    this.locked = locked;
    this.openAlbum = openAlbum;
    this.permissionRationaleView = permissionRationaleView;
    this.permissionRequiredText = permissionRequiredText;
    this.photoAlbum = photoAlbum;
    this.topGuideline = topGuideline;
    this.welcomeView = welcomeView;
  }

  @NonNull
  public static ActivityMediaStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMediaStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_media_store into root, attaching it when attachToRoot is
    // true. The explicit type argument types the returned binding.
    return ViewDataBinding.<ActivityMediaStoreBinding>inflateInternal(inflater, R.layout.activity_media_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMediaStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMediaStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with no root and no attaching, so the view is returned
    // detached.
    return ViewDataBinding.<ActivityMediaStoreBinding>inflateInternal(inflater, R.layout.activity_media_store, null, false, component);
  }

  @NonNull
  public static ActivityMediaStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMediaStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for this layout ID on the given view and returns the
    // base type, hence the cast.
    return (ActivityMediaStoreBinding)bind(component, view, R.layout.activity_media_store);
  }
}
