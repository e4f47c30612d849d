/*
 * Builds ReadTeamUsers objects by feeding the LocalDataSource its provider returns into
 * UseCasesModule.provideReadTeamUsers.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideReadTeamUsersFactory implements Factory<ReadTeamUsers> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideReadTeamUsersFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ReadTeamUsers get() {
    // A new provider lookup and a new module call happen on each get; the factory stores no result
    // between calls.
    return provideReadTeamUsers(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideReadTeamUsersFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideReadTeamUsersFactory(module, localDataSourceProvider);
  }

  public static ReadTeamUsers provideReadTeamUsers(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so this
    // method never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideReadTeamUsers(localDataSource));
  }
}
