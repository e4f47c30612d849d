/*
 * Registers ExportDataViewModel in Hilt's view-model maps under its lazy class key. BindsModule
 * maps that key to the instance, typed as a ViewModel. KeyModule adds a constant true entry under
 * the same key.
 */
package com.my.jump.lab.presentation.ui.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExportDataViewModel_HiltModules {
  private ExportDataViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExportDataViewModel.class)
    public abstract ViewModel binds(ExportDataViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExportDataViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
