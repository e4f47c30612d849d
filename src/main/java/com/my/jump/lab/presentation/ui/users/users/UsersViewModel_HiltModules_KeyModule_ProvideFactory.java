/*
 * Dagger Factory that returns, through one shared instance, the Boolean from
 * UsersViewModel_HiltModules.KeyModule.provide().
 */
package com.my.jump.lab.presentation.ui.users.users;

import dagger.internal.Factory;

public final class UsersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UsersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UsersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers making the instance until create() first reaches it.
   */
  private static final class InstanceHolder {
    private static final UsersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UsersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
