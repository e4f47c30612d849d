/*
 * Interface with one method that takes a MyJumpHorizontalActivity to inject it.
 */
package com.my.jump.lab.presentation.ui.tests.myjump;

public interface MyJumpHorizontalActivity_GeneratedInjector {
  void injectMyJumpHorizontalActivity(MyJumpHorizontalActivity myJumpHorizontalActivity);
}
