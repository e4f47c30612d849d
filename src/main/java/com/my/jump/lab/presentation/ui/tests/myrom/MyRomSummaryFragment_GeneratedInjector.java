/*
 * Declares one injection method taking a MyRomSummaryFragment, for a Dagger component to
 * implement.
 */
package com.my.jump.lab.presentation.ui.tests.myrom;

public interface MyRomSummaryFragment_GeneratedInjector {
  void injectMyRomSummaryFragment(MyRomSummaryFragment myRomSummaryFragment);
}
