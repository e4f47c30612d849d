/*
 * Declares one injection method taking a MyRomResultsFragment, for a Dagger component to
 * implement.
 */
package com.my.jump.lab.presentation.ui.tests.myrom;

public interface MyRomResultsFragment_GeneratedInjector {
  void injectMyRomResultsFragment(MyRomResultsFragment myRomResultsFragment);
}
