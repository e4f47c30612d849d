/*
 * Exposes KeyModule's constant true as a Dagger Factory<Boolean>. The stateless instance sits in a
 * lazily initialised holder class, so create() always returns the same object.
 */
package com.my.jump.lab.presentation.ui.menu;

import dagger.internal.Factory;

public final class ExportDataViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExportDataViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExportDataViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ExportDataViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExportDataViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
