/*
 * Declares one injection method taking a NordicsActivity, for a Dagger component to implement.
 */
package com.my.jump.lab.presentation.ui.tests.nordics;

public interface NordicsActivity_GeneratedInjector {
  void injectNordicsActivity(NordicsActivity nordicsActivity);
}
