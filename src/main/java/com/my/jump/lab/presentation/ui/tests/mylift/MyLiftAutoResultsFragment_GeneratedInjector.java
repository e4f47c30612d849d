/*
 * Interface with one method that takes a MyLiftAutoResultsFragment to inject it.
 */
package com.my.jump.lab.presentation.ui.tests.mylift;

public interface MyLiftAutoResultsFragment_GeneratedInjector {
  void injectMyLiftAutoResultsFragment(MyLiftAutoResultsFragment myLiftAutoResultsFragment);
}
