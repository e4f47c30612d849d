/*
 * Creates CreateNordics objects for Dagger through UseCasesModule.provideCreateNordics, fed with
 * the LocalDataSource that its provider returns. The static provide method holds the shared logic,
 * and get only supplies the stored module and the resolved dependency.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideCreateNordicsFactory implements Factory<CreateNordics> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideCreateNordicsFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CreateNordics get() {
    // The provider and the module are called anew on every get, and nothing is remembered between
    // calls.
    return provideCreateNordics(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideCreateNordicsFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideCreateNordicsFactory(module, localDataSourceProvider);
  }

  public static CreateNordics provideCreateNordics(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // A null from the module surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateNordics(localDataSource));
  }
}
