/*
 * Binds the fragment_credits layout, whose root is a ScrollView, to four image buttons. The
 * inflate overloads build the tree and pass it to bind. bind finds each button by id and creates
 * the binding only when all four exist, so every field is non-null.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentCreditsBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton jaimefereButton;

  @NonNull
  public final ImageButton researchgateButton;

  @NonNull
  public final ImageButton twitterButton;

  @NonNull
  public final ImageButton webButton;

  /**
   * Called only from bind, with every button already found.
   */
  private FragmentCreditsBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton jaimefereButton, @NonNull ImageButton researchgateButton,
      @NonNull ImageButton twitterButton, @NonNull ImageButton webButton) {
    this.rootView = rootView;
    this.jaimefereButton = jaimefereButton;
    this.researchgateButton = researchgateButton;
    this.twitterButton = twitterButton;
    this.webButton = webButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so the returned view is the ScrollView root. A true attachToParent then calls
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Any missing button breaks from this block to the throw after it, skipping construction.
    missingId: {
      // Setting id before each lookup means a break leaves it naming the earliest missing button
      // in this order; the later lookups never run.
      id = R.id.jaimefere_button;
      ImageButton jaimefereButton = ViewBindings.findChildViewById(rootView, id);
      if (jaimefereButton == null) {
        break missingId;
      }

      id = R.id.researchgate_button;
      ImageButton researchgateButton = ViewBindings.findChildViewById(rootView, id);
      if (researchgateButton == null) {
        break missingId;
      }

      id = R.id.twitter_button;
      ImageButton twitterButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterButton == null) {
        break missingId;
      }

      id = R.id.web_button;
      ImageButton webButton = ViewBindings.findChildViewById(rootView, id);
      if (webButton == null) {
        break missingId;
      }

      // The ScrollView cast runs after all lookups, so a root of another class throws
      // ClassCastException instead of the missing-view error.
      return new FragmentCreditsBinding((ScrollView) rootView, jaimefereButton,
          researchgateButton, twitterButton, webButton);
    }
    // The message ends with the full resource name, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
