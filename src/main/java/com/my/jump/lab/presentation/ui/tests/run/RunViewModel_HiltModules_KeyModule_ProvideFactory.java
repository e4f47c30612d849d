/*
 * Supplies the constant true from RunViewModel_HiltModules.KeyModule through one shared factory
 * object.
 */
package com.my.jump.lab.presentation.ui.tests.run;

import dagger.internal.Factory;

public final class RunViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RunViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RunViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class only when INSTANCE is first read, so create builds the
   * single factory lazily and returns that same object on every call.
   */
  private static final class InstanceHolder {
    private static final RunViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RunViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
