/*
 * Single-method contract for injecting dependencies into a RunningMarkersResultsFragment instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface RunningMarkersResultsFragment_GeneratedInjector {
  void injectRunningMarkersResultsFragment(
      RunningMarkersResultsFragment runningMarkersResultsFragment);
}
