/*
 * Builds DeleteMyLiftAuto instances for Dagger by resolving a LocalDataSource and handing it to
 * UseCasesModule.provideDeleteMyLiftAuto. get and the static provideDeleteMyLiftAuto share one
 * path, so callers of either get the same null check.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideDeleteMyLiftAutoFactory implements Factory<DeleteMyLiftAuto> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideDeleteMyLiftAutoFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public DeleteMyLiftAuto get() {
    // The data source is fetched from its provider on each call, and this class keeps no instance
    // between calls.
    return provideDeleteMyLiftAuto(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideDeleteMyLiftAutoFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideDeleteMyLiftAutoFactory(module, localDataSourceProvider);
  }

  public static DeleteMyLiftAuto provideDeleteMyLiftAuto(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteMyLiftAuto(localDataSource));
  }
}
