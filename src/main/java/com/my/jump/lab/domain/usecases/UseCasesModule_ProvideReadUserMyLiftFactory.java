/*
 * Creates ReadUserLifts objects by calling UseCasesModule.provideReadUserMyLift with the
 * LocalDataSource from its provider.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideReadUserMyLiftFactory implements Factory<ReadUserLifts> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideReadUserMyLiftFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ReadUserLifts get() {
    // The provider lookup and the module call both repeat on every get; whether instances are
    // shared is decided outside this class.
    return provideReadUserMyLift(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideReadUserMyLiftFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideReadUserMyLiftFactory(module, localDataSourceProvider);
  }

  public static ReadUserLifts provideReadUserMyLift(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if provideReadUserMyLift returns
    // null, so only non-null values are returned.
    return Preconditions.checkNotNullFromProvides(instance.provideReadUserMyLift(localDataSource));
  }
}
