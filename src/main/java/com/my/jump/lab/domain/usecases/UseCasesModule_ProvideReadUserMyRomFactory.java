/*
 * Supplies ReadUserRoms objects by feeding the LocalDataSource from its provider into
 * UseCasesModule.provideReadUserMyRom.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideReadUserMyRomFactory implements Factory<ReadUserRoms> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideReadUserMyRomFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ReadUserRoms get() {
    // Every get fetches the LocalDataSource again and reruns the module method; the factory holds
    // no built ReadUserRoms.
    return provideReadUserMyRom(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideReadUserMyRomFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideReadUserMyRomFactory(module, localDataSourceProvider);
  }

  public static ReadUserRoms provideReadUserMyRom(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // checkNotNullFromProvides turns a null returned by the module into a NullPointerException, so
    // this path never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideReadUserMyRom(localDataSource));
  }
}
