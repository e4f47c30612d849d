/*
 * Hands out ReadUserTests. The constructor or static create stores the module and a
 * LocalDataSource provider, and get resolves the data source and passes both to
 * provideReadUserTests.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideReadUserTestsFactory implements Factory<ReadUserTests> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideReadUserTestsFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  /**
   * The order is fixed: the data source is obtained first, then the module method runs with it.
   */
  @Override
  public ReadUserTests get() {
    return provideReadUserTests(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideReadUserTestsFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideReadUserTestsFactory(module, localDataSourceProvider);
  }

  public static ReadUserTests provideReadUserTests(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // Checks that the result is non-null and throws otherwise, so get cannot return null.
    return Preconditions.checkNotNullFromProvides(instance.provideReadUserTests(localDataSource));
  }
}
