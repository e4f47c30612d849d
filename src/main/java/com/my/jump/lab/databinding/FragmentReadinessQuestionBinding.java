/*
 * Binds the fragment_readiness_question layout to typed, non-null references to a question text,
 * high and low labels, next and previous buttons, and a LinearLayout container. The inflate
 * overloads inflate the layout and pass its root to bind, which resolves the six children by ID in
 * order. If all are found, bind returns the holder; otherwise it throws with the resource name of
 * the first ID not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.my.jump.lab.R;

public final class FragmentReadinessQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView highLabel;

  @NonNull
  public final TextView lowLabel;

  @NonNull
  public final Button nextQuestionButton;

  @NonNull
  public final Button previousQuestionButton;

  @NonNull
  public final TextView question;

  @NonNull
  public final LinearLayout questionnaire;

  private FragmentReadinessQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView highLabel, @NonNull TextView lowLabel,
      @NonNull Button nextQuestionButton, @NonNull Button previousQuestionButton,
      @NonNull TextView question, @NonNull LinearLayout questionnaire) {
    this.rootView = rootView;
    this.highLabel = highLabel;
    this.lowLabel = lowLabel;
    this.nextQuestionButton = nextQuestionButton;
    this.previousQuestionButton = previousQuestionButton;
    this.question = question;
    this.questionnaire = questionnaire;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadinessQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root carries no parent LayoutParams until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadinessQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; parent only
    // shapes LayoutParams.
    View root = inflater.inflate(R.layout.fragment_readiness_question, parent, false);
    // parent must be non-null when attachToParent is true, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadinessQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Each null result breaks out of the block at once. Later lookups never run, so only the
      // earliest missing ID is reported.
      id = R.id.high_label;
      TextView highLabel = ViewBindings.findChildViewById(rootView, id);
      if (highLabel == null) {
        break missingId;
      }

      id = R.id.low_label;
      TextView lowLabel = ViewBindings.findChildViewById(rootView, id);
      if (lowLabel == null) {
        break missingId;
      }

      id = R.id.next_question_button;
      Button nextQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (nextQuestionButton == null) {
        break missingId;
      }

      id = R.id.previous_question_button;
      Button previousQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (previousQuestionButton == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionnaire;
      LinearLayout questionnaire = ViewBindings.findChildViewById(rootView, id);
      if (questionnaire == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout throws
      // ClassCastException after all six lookups pass.
      return new FragmentReadinessQuestionBinding((RelativeLayout) rootView, highLabel, lowLabel,
          nextQuestionButton, previousQuestionButton, question, questionnaire);
    }
    // Reached only by a break. For example, if both labels and nextQuestionButton are found but
    // previous_question_button is not, id holds that ID and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
