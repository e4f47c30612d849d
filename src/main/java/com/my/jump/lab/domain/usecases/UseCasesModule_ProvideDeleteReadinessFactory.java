/*
 * Builds DeleteReadiness objects by passing the LocalDataSource from its provider to
 * UseCasesModule.provideDeleteReadiness.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideDeleteReadinessFactory implements Factory<DeleteReadiness> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideDeleteReadinessFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public DeleteReadiness get() {
    // Each get call obtains a fresh value from the provider and invokes the module again; no
    // previously built DeleteReadiness is kept here.
    return provideDeleteReadiness(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideDeleteReadinessFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideDeleteReadinessFactory(module, localDataSourceProvider);
  }

  public static DeleteReadiness provideDeleteReadiness(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException,
    // so only non-null results are returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteReadiness(localDataSource));
  }
}
