/*
 * Provides ReadUser objects by calling UseCasesModule.provideReadUser with the LocalDataSource
 * from its provider.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideReadUserFactory implements Factory<ReadUser> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideReadUserFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ReadUser get() {
    // Every call fetches the LocalDataSource again and invokes the module method; no ReadUser is
    // cached by this factory.
    return provideReadUser(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideReadUserFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideReadUserFactory(module, localDataSourceProvider);
  }

  public static ReadUser provideReadUser(UseCasesModule instance, LocalDataSource localDataSource) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideReadUser(localDataSource));
  }
}
