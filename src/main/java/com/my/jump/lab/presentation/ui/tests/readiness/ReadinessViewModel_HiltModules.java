/*
 * Holds two Dagger modules keyed by ReadinessViewModel's class. BindsModule adds the view model to
 * a map of ViewModel bindings, and KeyModule adds a true flag under the same key. Private
 * constructors stop the holder and both modules from being instantiated outside this class.
 */
package com.my.jump.lab.presentation.ui.tests.readiness;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReadinessViewModel_HiltModules {
  private ReadinessViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReadinessViewModel.class)
    public abstract ViewModel binds(ReadinessViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReadinessViewModel.class)
    public static boolean provide() {
      // The entry's value is always true; the map key is the information the entry carries.
      return true;
    }
  }
}
