/*
 * Single-method contract for injecting dependencies into a RunningResultsFragment instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface RunningResultsFragment_GeneratedInjector {
  void injectRunningResultsFragment(RunningResultsFragment runningResultsFragment);
}
