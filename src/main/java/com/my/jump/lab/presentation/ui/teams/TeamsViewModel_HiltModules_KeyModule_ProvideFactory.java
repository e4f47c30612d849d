/*
 * Exposes KeyModule's constant true as a Dagger Factory<Boolean>. The stateless instance sits in a
 * lazily initialised holder class, so create() always returns it.
 */
package com.my.jump.lab.presentation.ui.teams;

import dagger.internal.Factory;

public final class TeamsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TeamsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TeamsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TeamsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeamsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
