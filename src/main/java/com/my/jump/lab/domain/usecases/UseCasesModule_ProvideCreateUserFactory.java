/*
 * Produces CreateUser instances for Dagger by passing the LocalDataSource from its provider into
 * UseCasesModule.provideCreateUser. get and the static provideCreateUser follow one path, so both
 * share the same null check.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideCreateUserFactory implements Factory<CreateUser> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideCreateUserFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CreateUser get() {
    // Resolves the data source and calls the module on each request, and nothing is stored between
    // calls.
    return provideCreateUser(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideCreateUserFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideCreateUserFactory(module, localDataSourceProvider);
  }

  public static CreateUser provideCreateUser(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // A null returned by the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateUser(localDataSource));
  }
}
