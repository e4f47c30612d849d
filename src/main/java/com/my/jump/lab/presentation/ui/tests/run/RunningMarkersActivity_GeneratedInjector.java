/*
 * Single-method contract for injecting dependencies into a RunningMarkersActivity instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface RunningMarkersActivity_GeneratedInjector {
  void injectRunningMarkersActivity(RunningMarkersActivity runningMarkersActivity);
}
