/*
 * Supplies KeyModule's Boolean, which is always true, through Dagger's Factory interface. The
 * create method returns one shared instance held in a nested holder class, so that instance is
 * built when the holder is first used and reused on every later call after that.
 */
package com.my.jump.lab.presentation.ui.tests.mylift;

import dagger.internal.Factory;

public final class MyLiftTemplatesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyLiftTemplatesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyLiftTemplatesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MyLiftTemplatesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyLiftTemplatesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
