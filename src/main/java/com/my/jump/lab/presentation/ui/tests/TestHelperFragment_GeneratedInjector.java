/*
 * Interface with one method that takes a TestHelperFragment to inject it.
 */
package com.my.jump.lab.presentation.ui.tests;

public interface TestHelperFragment_GeneratedInjector {
  void injectTestHelperFragment(TestHelperFragment testHelperFragment);
}
