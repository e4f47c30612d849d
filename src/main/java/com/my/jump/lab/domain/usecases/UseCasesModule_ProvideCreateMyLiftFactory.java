/*
 * Gives Dagger a CreateMyLift by feeding the LocalDataSource from its provider into
 * UseCasesModule.provideCreateMyLift. The static provide method holds the logic, and get only
 * supplies the stored module and a resolved data source.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideCreateMyLiftFactory implements Factory<CreateMyLift> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideCreateMyLiftFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CreateMyLift get() {
    // Every call resolves the provider again and calls the module again, and nothing is kept
    // between calls.
    return provideCreateMyLift(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideCreateMyLiftFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideCreateMyLiftFactory(module, localDataSourceProvider);
  }

  public static CreateMyLift provideCreateMyLift(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateMyLift(localDataSource));
  }
}
