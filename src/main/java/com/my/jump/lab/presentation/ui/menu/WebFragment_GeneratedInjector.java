/*
 * Hilt entry point through which a WebFragment instance receives its injected members.
 */
package com.my.jump.lab.presentation.ui.menu;

public interface WebFragment_GeneratedInjector {
  void injectWebFragment(WebFragment webFragment);
}
