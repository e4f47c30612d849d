/*
 * Holds two Dagger modules keyed by MyRomViewModel's class. BindsModule adds the view model to a
 * map of ViewModel bindings, and KeyModule adds a true flag under the same key. Private
 * constructors stop the holder and both modules from being instantiated outside this class.
 */
package com.my.jump.lab.presentation.ui.tests.myrom;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyRomViewModel_HiltModules {
  private MyRomViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyRomViewModel.class)
    public abstract ViewModel binds(MyRomViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyRomViewModel.class)
    public static boolean provide() {
      // The entry's value is always true; the map key is the information the entry carries.
      return true;
    }
  }
}
