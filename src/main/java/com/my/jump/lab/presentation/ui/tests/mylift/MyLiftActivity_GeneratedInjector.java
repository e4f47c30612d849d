/*
 * Interface with one method that takes a MyLiftActivity to inject it.
 */
package com.my.jump.lab.presentation.ui.tests.mylift;

public interface MyLiftActivity_GeneratedInjector {
  void injectMyLiftActivity(MyLiftActivity myLiftActivity);
}
