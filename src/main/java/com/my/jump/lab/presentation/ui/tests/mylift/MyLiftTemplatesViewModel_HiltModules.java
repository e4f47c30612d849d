/*
 * Holds two Dagger modules that enter MyLiftTemplatesViewModel into maps keyed by its class.
 * BindsModule maps the class to the instance, typed as ViewModel, and KeyModule maps the same
 * class to true. The outer class cannot be instantiated from outside.
 */
package com.my.jump.lab.presentation.ui.tests.mylift;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyLiftTemplatesViewModel_HiltModules {
  private MyLiftTemplatesViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyLiftTemplatesViewModel.class)
    public abstract ViewModel binds(MyLiftTemplatesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is a constant true, so this entry only marks that the class key is present in the
     * map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MyLiftTemplatesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
