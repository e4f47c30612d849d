/*
 * Holds two Dagger modules that enter MyJumpViewModel into maps keyed by its class. BindsModule
 * maps the class to the instance, typed as ViewModel, and KeyModule maps the same class to true.
 * The outer class cannot be instantiated from outside.
 */
package com.my.jump.lab.presentation.ui.tests.myjump;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyJumpViewModel_HiltModules {
  private MyJumpViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyJumpViewModel.class)
    public abstract ViewModel binds(MyJumpViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is a constant true, so this entry only marks the class key as present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyJumpViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
