/*
 * Single-method contract for injecting dependencies into a RunningActivity instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface RunningActivity_GeneratedInjector {
  void injectRunningActivity(RunningActivity runningActivity);
}
