/*
 * Supplies ReadUserNordics to the dependency graph. get pulls a LocalDataSource from its provider
 * and passes it, with the held UseCasesModule, to provideReadUserNordics, which calls the module's
 * method of the same name.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideReadUserNordicsFactory implements Factory<ReadUserNordics> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideReadUserNordicsFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  /**
   * Asks the provider for a LocalDataSource on every call and keeps no result between calls.
   */
  @Override
  public ReadUserNordics get() {
    return provideReadUserNordics(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideReadUserNordicsFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideReadUserNordicsFactory(module, localDataSourceProvider);
  }

  public static ReadUserNordics provideReadUserNordics(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // Throws instead of handing back null if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideReadUserNordics(localDataSource));
  }
}
