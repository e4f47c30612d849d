/*
 * Produces ReadUserAutoLifts objects by passing the provided LocalDataSource into
 * UseCasesModule.provideReadUserMyLiftAuto.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideReadUserMyLiftAutoFactory implements Factory<ReadUserAutoLifts> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideReadUserMyLiftAutoFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ReadUserAutoLifts get() {
    // Each call looks up the LocalDataSource again and invokes the module method once more; this
    // class stores no ReadUserAutoLifts between calls.
    return provideReadUserMyLiftAuto(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideReadUserMyLiftAutoFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideReadUserMyLiftAutoFactory(module, localDataSourceProvider);
  }

  public static ReadUserAutoLifts provideReadUserMyLiftAuto(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException,
    // so the factory never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideReadUserMyLiftAuto(localDataSource));
  }
}
