/*
 * Supplies ReadTeams objects by calling UseCasesModule.provideGetTeams with the LocalDataSource
 * from its provider.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideGetTeamsFactory implements Factory<ReadTeams> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideGetTeamsFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ReadTeams get() {
    // Each get asks the provider again and reruns the module method; this factory holds only its
    // module and provider.
    return provideGetTeams(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideGetTeamsFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideGetTeamsFactory(module, localDataSourceProvider);
  }

  public static ReadTeams provideGetTeams(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // A null return from provideGetTeams makes checkNotNullFromProvides throw a
    // NullPointerException, so no null reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideGetTeams(localDataSource));
  }
}
