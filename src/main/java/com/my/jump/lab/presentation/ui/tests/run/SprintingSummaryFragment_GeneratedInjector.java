/*
 * Single-method contract for injecting dependencies into a SprintingSummaryFragment instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface SprintingSummaryFragment_GeneratedInjector {
  void injectSprintingSummaryFragment(SprintingSummaryFragment sprintingSummaryFragment);
}
