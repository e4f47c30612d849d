/*
 * Interface with one method that takes a MyJumpResultsFragment to inject it.
 */
package com.my.jump.lab.presentation.ui.tests.myjump;

public interface MyJumpResultsFragment_GeneratedInjector {
  void injectMyJumpResultsFragment(MyJumpResultsFragment myJumpResultsFragment);
}
