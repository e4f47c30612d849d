/*
 * Declares one injection method taking a MyRomVideoFragment, for a Dagger component to implement.
 */
package com.my.jump.lab.presentation.ui.tests.myrom;

public interface MyRomVideoFragment_GeneratedInjector {
  void injectMyRomVideoFragment(MyRomVideoFragment myRomVideoFragment);
}
