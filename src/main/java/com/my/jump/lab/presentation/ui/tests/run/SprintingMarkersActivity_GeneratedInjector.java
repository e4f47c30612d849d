/*
 * Single-method contract for injecting dependencies into a SprintingMarkersActivity instance.
 */
package com.my.jump.lab.presentation.ui.tests.run;

public interface SprintingMarkersActivity_GeneratedInjector {
  void injectSprintingMarkersActivity(SprintingMarkersActivity sprintingMarkersActivity);
}
