/*
 * Interface with one method that takes a MyJumpActivity to inject it.
 */
package com.my.jump.lab.presentation.ui.tests.myjump;

public interface MyJumpActivity_GeneratedInjector {
  void injectMyJumpActivity(MyJumpActivity myJumpActivity);
}
