/*
 * Supplies KeyModule's Boolean, which is always true, through Dagger's Factory interface. The
 * create method returns one shared instance held in a nested holder class, so that instance is
 * built when the holder is first used and reused on every later call.
 */
package com.my.jump.lab.presentation.ui.tests.myjump;

import dagger.internal.Factory;

public final class MyJumpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyJumpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyJumpViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MyJumpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyJumpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
