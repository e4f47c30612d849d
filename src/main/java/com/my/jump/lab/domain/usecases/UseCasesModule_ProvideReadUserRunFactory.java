/*
 * Produces ReadUserRuns through UseCasesModule.provideReadUserRun. The LocalDataSource is fetched
 * from its Provider only when get is called, not at construction.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideReadUserRunFactory implements Factory<ReadUserRuns> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideReadUserRunFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  /**
   * Each call repeats both the provider lookup and the module call; nothing here keeps the
   * previous result.
   */
  @Override
  public ReadUserRuns get() {
    return provideReadUserRun(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideReadUserRunFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideReadUserRunFactory(module, localDataSourceProvider);
  }

  public static ReadUserRuns provideReadUserRun(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // Throws instead of returning null if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideReadUserRun(localDataSource));
  }
}
