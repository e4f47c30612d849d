/*
 * Hilt entry point through which a HistoriesFragment instance receives its injected members.
 */
package com.my.jump.lab.presentation.ui.history;

public interface HistoriesFragment_GeneratedInjector {
  void injectHistoriesFragment(HistoriesFragment historiesFragment);
}
