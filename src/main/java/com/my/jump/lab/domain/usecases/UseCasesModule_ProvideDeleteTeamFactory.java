/*
 * Provides DeleteTeam objects by feeding the LocalDataSource from its provider into
 * UseCasesModule.provideDeleteTeam.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideDeleteTeamFactory implements Factory<DeleteTeam> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideDeleteTeamFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public DeleteTeam get() {
    // Every call repeats the provider lookup and the module call; whether the result is shared is
    // decided outside this class.
    return provideDeleteTeam(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideDeleteTeamFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideDeleteTeamFactory(module, localDataSourceProvider);
  }

  public static DeleteTeam provideDeleteTeam(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // rather than returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteTeam(localDataSource));
  }
}
