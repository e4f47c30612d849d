/*
 * Declares one injection method taking a MyRomCreatorFragment, for a Dagger component to
 * implement.
 */
package com.my.jump.lab.presentation.ui.tests.myrom;

public interface MyRomCreatorFragment_GeneratedInjector {
  void injectMyRomCreatorFragment(MyRomCreatorFragment myRomCreatorFragment);
}
