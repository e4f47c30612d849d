/*
 * Gives typed access to the row_my_lift_auto layout's maxRom, rom and value texts and its
 * separator. Inflation and binding are split. inflate builds the tree and optionally attaches it.
 * bind resolves the four required children and either returns a fully populated binding or throws,
 * naming the missing one.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class RowMyLiftAutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView maxRom;

  @NonNull
  public final TextView rom;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView value;

  private RowMyLiftAutoBinding(@NonNull LinearLayout rootView, @NonNull TextView maxRom,
      @NonNull TextView rom, @NonNull FrameLayout separator, @NonNull TextView value) {
    this.rootView = rootView;
    this.maxRom = maxRom;
    this.rom = rom;
    this.separator = separator;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyLiftAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMyLiftAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater does not attach. addView below attaches the root
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.row_my_lift_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyLiftAutoBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so after a break id still names the view that
    // was not found.
    missingId: {
      id = R.id.max_rom;
      TextView maxRom = ViewBindings.findChildViewById(rootView, id);
      if (maxRom == null) {
        break missingId;
      }

      id = R.id.rom;
      TextView rom = ViewBindings.findChildViewById(rootView, id);
      if (rom == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new RowMyLiftAutoBinding((LinearLayout) rootView, maxRom, rom, separator, value);
    }
    // Resolves id, the ID of the first missing view, to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
