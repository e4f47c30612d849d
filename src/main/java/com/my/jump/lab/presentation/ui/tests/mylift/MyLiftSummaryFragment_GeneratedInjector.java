/*
 * Interface with one method that takes a MyLiftSummaryFragment to inject it.
 */
package com.my.jump.lab.presentation.ui.tests.mylift;

public interface MyLiftSummaryFragment_GeneratedInjector {
  void injectMyLiftSummaryFragment(MyLiftSummaryFragment myLiftSummaryFragment);
}
