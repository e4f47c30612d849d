/*
 * Provides UpdateTeam by passing a LocalDataSource from the provider to
 * UseCasesModule.provideUpdateTeam. create and the constructor only store the two collaborators,
 * and all work happens in get.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideUpdateTeamFactory implements Factory<UpdateTeam> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideUpdateTeamFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  /**
   * Resolves the LocalDataSource before invoking the module, on every call.
   */
  @Override
  public UpdateTeam get() {
    return provideUpdateTeam(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideUpdateTeamFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideUpdateTeamFactory(module, localDataSourceProvider);
  }

  public static UpdateTeam provideUpdateTeam(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // Throws if provideUpdateTeam returns null, so get's result is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateTeam(localDataSource));
  }
}
