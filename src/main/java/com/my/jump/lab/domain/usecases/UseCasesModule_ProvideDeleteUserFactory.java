/*
 * Produces DeleteUser objects by handing the provided LocalDataSource to
 * UseCasesModule.provideDeleteUser.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideDeleteUserFactory implements Factory<DeleteUser> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideDeleteUserFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public DeleteUser get() {
    // The LocalDataSource is fetched from the provider each time, and the module method runs once
    // per call; nothing is cached here.
    return provideDeleteUser(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideDeleteUserFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideDeleteUserFactory(module, localDataSourceProvider);
  }

  public static DeleteUser provideDeleteUser(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // checkNotNullFromProvides turns a null result from the module into a NullPointerException, so
    // get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteUser(localDataSource));
  }
}
