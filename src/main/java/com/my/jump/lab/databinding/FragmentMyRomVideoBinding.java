/*
 * Binds the fragment_my_rom_video layout to typed, non-null references to a button, a text view, a
 * frame container and an image view. The inflate overloads inflate the layout and hand the root to
 * bind. bind resolves the four children by ID and either returns the holder or throws, naming the
 * first one not found.
 */
package com.my.jump.lab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentMyRomVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton goButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView videoImage;

  private FragmentMyRomVideoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton goButton, @NonNull TextView infoText,
      @NonNull FrameLayout videoContainer, @NonNull ImageView videoImage) {
    this.rootView = rootView;
    this.goButton = goButton;
    this.infoText = infoText;
    this.videoContainer = videoContainer;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRomVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent LayoutParams, so the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRomVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always receives the layout root; attaching, when asked for,
    // follows by hand.
    View root = inflater.inflate(R.layout.fragment_my_rom_video, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since a true attachToParent leads straight to addView on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRomVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.go_button;
      AppCompatButton goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_image;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout fails with
      // ClassCastException after all four lookups pass.
      return new FragmentMyRomVideoBinding((LinearLayout) rootView, goButton, infoText,
          videoContainer, videoImage);
    }
    // id holds the ID that failed. For example, if goButton and infoText are found but
    // video_container is not, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
