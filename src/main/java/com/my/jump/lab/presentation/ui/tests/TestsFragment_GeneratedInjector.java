/*
 * Interface with one method that takes a TestsFragment to inject it.
 */
package com.my.jump.lab.presentation.ui.tests;

public interface TestsFragment_GeneratedInjector {
  void injectTestsFragment(TestsFragment testsFragment);
}
