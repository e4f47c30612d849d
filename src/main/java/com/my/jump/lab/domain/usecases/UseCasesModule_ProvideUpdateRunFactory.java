/*
 * Creates UpdateRun through UseCasesModule.provideUpdateRun, taking the LocalDataSource from a
 * stored Provider at the moment get is called.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideUpdateRunFactory implements Factory<UpdateRun> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideUpdateRunFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  /**
   * Calls the provider and the module again on each request; whether two calls return the same
   * object depends on those two.
   */
  @Override
  public UpdateRun get() {
    return provideUpdateRun(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideUpdateRunFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideUpdateRunFactory(module, localDataSourceProvider);
  }

  public static UpdateRun provideUpdateRun(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateRun(localDataSource));
  }
}
