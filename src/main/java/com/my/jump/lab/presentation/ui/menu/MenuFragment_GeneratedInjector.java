/*
 * Hilt entry point through which a MenuFragment instance receives its injected members.
 */
package com.my.jump.lab.presentation.ui.menu;

public interface MenuFragment_GeneratedInjector {
  void injectMenuFragment(MenuFragment menuFragment);
}
