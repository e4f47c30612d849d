/*
 * Declares one injection method taking a ReadinessActivity, for a Dagger component to implement.
 */
package com.my.jump.lab.presentation.ui.tests.readiness;

public interface ReadinessActivity_GeneratedInjector {
  void injectReadinessActivity(ReadinessActivity readinessActivity);
}
