/*
 * Interface with one method that takes a MyLiftAutoFragment to inject it.
 */
package com.my.jump.lab.presentation.ui.tests.mylift;

public interface MyLiftAutoFragment_GeneratedInjector {
  void injectMyLiftAutoFragment(MyLiftAutoFragment myLiftAutoFragment);
}
