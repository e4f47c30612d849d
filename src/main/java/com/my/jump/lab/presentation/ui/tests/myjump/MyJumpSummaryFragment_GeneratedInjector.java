/*
 * Interface with one method that takes a MyJumpSummaryFragment to inject it.
 */
package com.my.jump.lab.presentation.ui.tests.myjump;

public interface MyJumpSummaryFragment_GeneratedInjector {
  void injectMyJumpSummaryFragment(MyJumpSummaryFragment myJumpSummaryFragment);
}
