/*
 * Hilt entry point through which a PapersFragment instance receives its injected members.
 */
package com.my.jump.lab.presentation.ui.menu;

public interface PapersFragment_GeneratedInjector {
  void injectPapersFragment(PapersFragment papersFragment);
}
