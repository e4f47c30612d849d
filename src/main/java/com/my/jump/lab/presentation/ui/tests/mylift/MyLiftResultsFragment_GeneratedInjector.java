/*
 * Interface with one method that takes a MyLiftResultsFragment to inject it.
 */
package com.my.jump.lab.presentation.ui.tests.mylift;

public interface MyLiftResultsFragment_GeneratedInjector {
  void injectMyLiftResultsFragment(MyLiftResultsFragment myLiftResultsFragment);
}
