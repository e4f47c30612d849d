/*
 * Declares one injection method taking a ReadinessQuestionFragment, for a Dagger component to
 * implement.
 */
package com.my.jump.lab.presentation.ui.tests.readiness;

public interface ReadinessQuestionFragment_GeneratedInjector {
  void injectReadinessQuestionFragment(ReadinessQuestionFragment readinessQuestionFragment);
}
