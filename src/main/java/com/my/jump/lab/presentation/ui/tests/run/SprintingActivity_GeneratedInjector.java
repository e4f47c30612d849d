/*
 * Single-method contract for injecting dependencies into a SprintingActivity instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface SprintingActivity_GeneratedInjector {
  void injectSprintingActivity(SprintingActivity sprintingActivity);
}
