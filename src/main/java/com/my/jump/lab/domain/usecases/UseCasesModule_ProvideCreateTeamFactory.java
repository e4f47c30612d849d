/*
 * Gives Dagger CreateTeam objects made by UseCasesModule.provideCreateTeam, using the
 * LocalDataSource from the injected provider. create and the constructor produce the same factory,
 * and get routes through the static provide method.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideCreateTeamFactory implements Factory<CreateTeam> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideCreateTeamFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CreateTeam get() {
    // The provider is queried on every call, and no instance is kept in this factory.
    return provideCreateTeam(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideCreateTeamFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideCreateTeamFactory(module, localDataSourceProvider);
  }

  public static CreateTeam provideCreateTeam(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateTeam(localDataSource));
  }
}
