/*
 * Single-method contract for injecting dependencies into a RunningSummaryFragment instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface RunningSummaryFragment_GeneratedInjector {
  void injectRunningSummaryFragment(RunningSummaryFragment runningSummaryFragment);
}
