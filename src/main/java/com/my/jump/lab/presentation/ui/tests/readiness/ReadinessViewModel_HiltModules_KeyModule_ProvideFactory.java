/*
 * Exposes KeyModule's true flag as a Dagger Factory of Boolean. create returns one shared
 * instance, and get boxes the result of the static provide call.
 */
package com.my.jump.lab.presentation.ui.tests.readiness;

import dagger.internal.Factory;

public final class ReadinessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReadinessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReadinessViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built on the first call to create, because the JVM initializes a nested class only
   * when it is first used.
   */
  private static final class InstanceHolder {
    private static final ReadinessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReadinessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
