/*
 * Supplies DeleteRun objects by calling UseCasesModule.provideDeleteRun with the LocalDataSource
 * obtained from its provider.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideDeleteRunFactory implements Factory<DeleteRun> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideDeleteRunFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public DeleteRun get() {
    // The provider and the module method are both invoked on each call; the factory itself stores
    // no DeleteRun.
    return provideDeleteRun(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideDeleteRunFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideDeleteRunFactory(module, localDataSourceProvider);
  }

  public static DeleteRun provideDeleteRun(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so get
    // never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteRun(localDataSource));
  }
}
