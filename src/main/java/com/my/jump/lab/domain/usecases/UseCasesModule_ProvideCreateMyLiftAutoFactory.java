/*
 * Builds CreateMyLiftAuto objects for Dagger by resolving a LocalDataSource and handing it to
 * UseCasesModule.provideCreateMyLiftAuto. get delegates to the static method, so callers with
 * their own module and data source get identical behaviour.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideCreateMyLiftAutoFactory implements Factory<CreateMyLiftAuto> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideCreateMyLiftAutoFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CreateMyLiftAuto get() {
    // The data source is fetched from its provider on each call, and no result is stored in this
    // factory.
    return provideCreateMyLiftAuto(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideCreateMyLiftAutoFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideCreateMyLiftAutoFactory(module, localDataSourceProvider);
  }

  public static CreateMyLiftAuto provideCreateMyLiftAuto(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateMyLiftAuto(localDataSource));
  }
}
