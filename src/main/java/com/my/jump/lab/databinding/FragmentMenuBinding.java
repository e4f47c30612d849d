/*
 * Binds the fragment_menu layout. inflate builds the view tree and passes it to bind, which
 * resolves seven required children by id and returns a binding holding them alongside the root
 * ConstraintLayout. Lookups run in a fixed order and stop at the first view not found, which
 * becomes a NullPointerException carrying that view's resource name. The constraintLayout field
 * and getRoot refer to the same root object, and five of the fields are RecyclerViews.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView confSection;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView dataSection;

  @NonNull
  public final RecyclerView helpSection;

  @NonNull
  public final RecyclerView infoSection;

  @NonNull
  public final RecyclerView legalSection;

  @NonNull
  public final TextView sign;

  private FragmentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView confSection, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout container, @NonNull RecyclerView dataSection,
      @NonNull RecyclerView helpSection, @NonNull RecyclerView infoSection,
      @NonNull RecyclerView legalSection, @NonNull TextView sign) {
    this.rootView = rootView;
    this.confSection = confSection;
    this.constraintLayout = constraintLayout;
    this.container = container;
    this.dataSection = dataSection;
    this.helpSection = helpSection;
    this.infoSection = infoSection;
    this.legalSection = legalSection;
    this.sign = sign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; when attachToParent is true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in this order. If conf_section and sign are both absent, id still equals
      // R.id.conf_section at the throw, so only the first gap is reported.
      id = R.id.conf_section;
      RecyclerView confSection = ViewBindings.findChildViewById(rootView, id);
      if (confSection == null) {
        break missingId;
      }

      // The root is taken by cast, since the child search below never matches the root's own id; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.data_section;
      RecyclerView dataSection = ViewBindings.findChildViewById(rootView, id);
      if (dataSection == null) {
        break missingId;
      }

      id = R.id.help_section;
      RecyclerView helpSection = ViewBindings.findChildViewById(rootView, id);
      if (helpSection == null) {
        break missingId;
      }

      id = R.id.info_section;
      RecyclerView infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }

      id = R.id.legal_section;
      RecyclerView legalSection = ViewBindings.findChildViewById(rootView, id);
      if (legalSection == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      return new FragmentMenuBinding((ConstraintLayout) rootView, confSection, constraintLayout,
          container, dataSection, helpSection, infoSection, legalSection, sign);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
