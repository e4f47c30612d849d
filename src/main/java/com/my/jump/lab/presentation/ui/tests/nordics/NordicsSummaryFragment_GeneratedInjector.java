/*
 * Declares one injection method taking a NordicsSummaryFragment, for a Dagger component to
 * implement.
 */
package com.my.jump.lab.presentation.ui.tests.nordics;

public interface NordicsSummaryFragment_GeneratedInjector {
  void injectNordicsSummaryFragment(NordicsSummaryFragment nordicsSummaryFragment);
}
