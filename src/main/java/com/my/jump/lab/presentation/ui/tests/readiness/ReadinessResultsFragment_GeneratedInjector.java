/*
 * Declares one injection method taking a ReadinessResultsFragment, for a Dagger component to
 * implement.
 */
package com.my.jump.lab.presentation.ui.tests.readiness;

public interface ReadinessResultsFragment_GeneratedInjector {
  void injectReadinessResultsFragment(ReadinessResultsFragment readinessResultsFragment);
}
