/*
 * Hilt entry point through which a CreditsFragment instance receives its injected members.
 */
package com.my.jump.lab.presentation.ui.menu;

public interface CreditsFragment_GeneratedInjector {
  void injectCreditsFragment(CreditsFragment creditsFragment);
}
