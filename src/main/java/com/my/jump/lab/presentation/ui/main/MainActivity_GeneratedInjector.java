/*
 * Hilt entry point through which a MainActivity instance receives its injected members.
 */
package com.my.jump.lab.presentation.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
