/*
 * Single-method contract for injecting dependencies into a SprintingMarkersResultsFragment
 * instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface SprintingMarkersResultsFragment_GeneratedInjector {
  void injectSprintingMarkersResultsFragment(
      SprintingMarkersResultsFragment sprintingMarkersResultsFragment);
}
