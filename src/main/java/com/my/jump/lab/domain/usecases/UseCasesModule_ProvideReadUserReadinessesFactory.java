/*
 * Builds ReadUserReadinesses for the dependency graph from a stored UseCasesModule and a
 * LocalDataSource that a Provider supplies on each get. create is a static shorthand for the
 * constructor. The static provide method lets the module method run without a factory instance.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideReadUserReadinessesFactory implements Factory<ReadUserReadinesses> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideReadUserReadinessesFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ReadUserReadinesses get() {
    return provideReadUserReadinesses(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideReadUserReadinessesFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideReadUserReadinessesFactory(module, localDataSourceProvider);
  }

  public static ReadUserReadinesses provideReadUserReadinesses(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // If the module's provideReadUserReadinesses returns null, this throws an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideReadUserReadinesses(localDataSource));
  }
}
