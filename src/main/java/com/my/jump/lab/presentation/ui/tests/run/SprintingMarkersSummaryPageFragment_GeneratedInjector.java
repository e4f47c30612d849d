/*
 * Single-method contract for injecting dependencies into a SprintingMarkersSummaryPageFragment
 * instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface SprintingMarkersSummaryPageFragment_GeneratedInjector {
  void injectSprintingMarkersSummaryPageFragment(
      SprintingMarkersSummaryPageFragment sprintingMarkersSummaryPageFragment);
}
