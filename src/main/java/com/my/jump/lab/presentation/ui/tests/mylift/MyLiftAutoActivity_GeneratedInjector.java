/*
 * Interface with one method that takes a MyLiftAutoActivity to inject it.
 */
package com.my.jump.lab.presentation.ui.tests.mylift;

public interface MyLiftAutoActivity_GeneratedInjector {
  void injectMyLiftAutoActivity(MyLiftAutoActivity myLiftAutoActivity);
}
