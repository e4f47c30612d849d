/*
 * Declares one injection method taking a MyRomCountdownFragment, for a Dagger component to
 * implement.
 */
package com.my.jump.lab.presentation.ui.tests.myrom;

public interface MyRomCountdownFragment_GeneratedInjector {
  void injectMyRomCountdownFragment(MyRomCountdownFragment myRomCountdownFragment);
}
