/*
 * Registers RunViewModel under its class key in two multibound maps: BindsModule maps the key to
 * the instance as a ViewModel, and KeyModule maps the same key to true. Private constructors keep
 * these classes from being instantiated.
 */
package com.my.jump.lab.presentation.ui.tests.run;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RunViewModel_HiltModules {
  private RunViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RunViewModel.class)
    public abstract ViewModel binds(RunViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RunViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
