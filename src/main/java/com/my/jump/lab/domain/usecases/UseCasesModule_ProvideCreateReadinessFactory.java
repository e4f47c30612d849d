/*
 * Hands Dagger a CreateReadiness built by UseCasesModule.provideCreateReadiness from the
 * LocalDataSource its provider yields. get and the static provideCreateReadiness share a single
 * path, so the null check applies to both routes.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideCreateReadinessFactory implements Factory<CreateReadiness> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideCreateReadinessFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CreateReadiness get() {
    // Looks up the data source on each call and stores no result, so any reuse depends on the
    // provider and the module.
    return provideCreateReadiness(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideCreateReadinessFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideCreateReadinessFactory(module, localDataSourceProvider);
  }

  public static CreateReadiness provideCreateReadiness(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // Throws a NullPointerException if the module method returns null, instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateReadiness(localDataSource));
  }
}
