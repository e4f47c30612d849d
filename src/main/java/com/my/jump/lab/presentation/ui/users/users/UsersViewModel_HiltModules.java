/*
 * Registers UsersViewModel under its class key in two multibound maps: BindsModule maps the key to
 * the instance as a ViewModel, and KeyModule maps the same key to the constant true. Private
 * constructors keep these classes from being instantiated.
 */
package com.my.jump.lab.presentation.ui.users.users;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UsersViewModel_HiltModules {
  private UsersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UsersViewModel.class)
    public abstract ViewModel binds(UsersViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UsersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
