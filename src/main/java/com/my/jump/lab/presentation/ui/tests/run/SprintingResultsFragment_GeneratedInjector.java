/*
 * Single-method contract for injecting dependencies into a SprintingResultsFragment instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface SprintingResultsFragment_GeneratedInjector {
  void injectSprintingResultsFragment(SprintingResultsFragment sprintingResultsFragment);
}
