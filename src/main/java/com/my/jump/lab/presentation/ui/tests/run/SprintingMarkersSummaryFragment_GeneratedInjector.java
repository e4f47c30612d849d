/*
 * Single-method contract for injecting dependencies into a SprintingMarkersSummaryFragment
 * instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface SprintingMarkersSummaryFragment_GeneratedInjector {
  void injectSprintingMarkersSummaryFragment(
      SprintingMarkersSummaryFragment sprintingMarkersSummaryFragment);
}
