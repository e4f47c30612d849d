/*
 * Supplies CreateRun instances for Dagger by resolving a LocalDataSource and passing it to
 * UseCasesModule.provideCreateRun. get goes through the static provideCreateRun, so both entry
 * points behave the same.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideCreateRunFactory implements Factory<CreateRun> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideCreateRunFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CreateRun get() {
    // Each call fetches the data source from its provider and calls the module again, and this
    // class caches nothing.
    return provideCreateRun(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideCreateRunFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideCreateRunFactory(module, localDataSourceProvider);
  }

  public static CreateRun provideCreateRun(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // A null module result is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateRun(localDataSource));
  }
}
