/*
 * Interface with one method that takes a SubtestsFragment to inject it.
 */
package com.my.jump.lab.presentation.ui.tests;

public interface SubtestsFragment_GeneratedInjector {
  void injectSubtestsFragment(SubtestsFragment subtestsFragment);
}
