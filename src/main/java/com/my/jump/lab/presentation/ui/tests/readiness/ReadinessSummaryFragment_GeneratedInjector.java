/*
 * Declares one injection method taking a ReadinessSummaryFragment, for a Dagger component to
 * implement.
 */
package com.my.jump.lab.presentation.ui.tests.readiness;

public interface ReadinessSummaryFragment_GeneratedInjector {
  void injectReadinessSummaryFragment(ReadinessSummaryFragment readinessSummaryFragment);
}
