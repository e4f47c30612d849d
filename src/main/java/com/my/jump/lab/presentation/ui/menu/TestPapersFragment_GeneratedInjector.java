/*
 * Hilt entry point through which a TestPapersFragment instance receives its injected members.
 */
package com.my.jump.lab.presentation.ui.menu;

public interface TestPapersFragment_GeneratedInjector {
  void injectTestPapersFragment(TestPapersFragment testPapersFragment);
}
