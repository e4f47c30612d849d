/*
 * Interface with one method that takes a MyLiftAutoSummaryFragment to inject it.
 */
package com.my.jump.lab.presentation.ui.tests.mylift;

public interface MyLiftAutoSummaryFragment_GeneratedInjector {
  void injectMyLiftAutoSummaryFragment(MyLiftAutoSummaryFragment myLiftAutoSummaryFragment);
}
