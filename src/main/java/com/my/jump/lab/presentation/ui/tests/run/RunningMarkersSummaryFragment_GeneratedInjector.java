/*
 * Single-method contract for injecting dependencies into a RunningMarkersSummaryFragment instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface RunningMarkersSummaryFragment_GeneratedInjector {
  void injectRunningMarkersSummaryFragment(
      RunningMarkersSummaryFragment runningMarkersSummaryFragment);
}
