/*
 * Produces UpdateMyLiftAuto for injection by calling UseCasesModule.provideUpdateMyLiftAuto with a
 * LocalDataSource taken from a Provider each time get runs. The static provide method makes the
 * same call for a module and data source passed in directly.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideUpdateMyLiftAutoFactory implements Factory<UpdateMyLiftAuto> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideUpdateMyLiftAutoFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  /**
   * Nothing is cached here, so repeated get calls run the module method each time.
   */
  @Override
  public UpdateMyLiftAuto get() {
    return provideUpdateMyLiftAuto(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideUpdateMyLiftAutoFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideUpdateMyLiftAutoFactory(module, localDataSourceProvider);
  }

  public static UpdateMyLiftAuto provideUpdateMyLiftAuto(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // A null from the module raises an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateMyLiftAuto(localDataSource));
  }
}
