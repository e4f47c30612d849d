/*
 * Declares one injection method taking a MyRomActivity, for a Dagger component to implement.
 */
package com.my.jump.lab.presentation.ui.tests.myrom;

public interface MyRomActivity_GeneratedInjector {
  void injectMyRomActivity(MyRomActivity myRomActivity);
}
