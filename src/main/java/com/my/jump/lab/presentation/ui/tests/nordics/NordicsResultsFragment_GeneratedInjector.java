/*
 * Declares one injection method taking a NordicsResultsFragment, for a Dagger component to
 * implement.
 */
package com.my.jump.lab.presentation.ui.tests.nordics;

public interface NordicsResultsFragment_GeneratedInjector {
  void injectNordicsResultsFragment(NordicsResultsFragment nordicsResultsFragment);
}
