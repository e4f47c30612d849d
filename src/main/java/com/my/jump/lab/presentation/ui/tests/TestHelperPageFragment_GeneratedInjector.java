/*
 * Interface with one method that takes a TestHelperPageFragment to inject it.
 */
package com.my.jump.lab.presentation.ui.tests;

public interface TestHelperPageFragment_GeneratedInjector {
  void injectTestHelperPageFragment(TestHelperPageFragment testHelperPageFragment);
}
