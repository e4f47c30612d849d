/*
 * Holds two Dagger modules that enter MyLiftViewModel into maps keyed by its class. BindsModule
 * maps the class to the instance, typed as ViewModel, and KeyModule maps the same class to true.
 * The outer class cannot be instantiated from outside.
 */
package com.my.jump.lab.presentation.ui.tests.mylift;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyLiftViewModel_HiltModules {
  private MyLiftViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyLiftViewModel.class)
    public abstract ViewModel binds(MyLiftViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so this map entry only records that the key exists.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyLiftViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
