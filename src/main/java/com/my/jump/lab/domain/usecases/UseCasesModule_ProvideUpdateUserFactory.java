/*
 * Yields UpdateUser instances for injection. get fetches a LocalDataSource from its Provider and
 * gives it to UseCasesModule.provideUpdateUser through the static helper, which also checks the
 * result for null.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideUpdateUserFactory implements Factory<UpdateUser> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideUpdateUserFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  /**
   * The provider lookup is repeated on every get; the factory holds no state beyond its two final
   * fields.
   */
  @Override
  public UpdateUser get() {
    return provideUpdateUser(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideUpdateUserFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideUpdateUserFactory(module, localDataSourceProvider);
  }

  public static UpdateUser provideUpdateUser(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // A null from the module causes an exception here.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateUser(localDataSource));
  }
}
