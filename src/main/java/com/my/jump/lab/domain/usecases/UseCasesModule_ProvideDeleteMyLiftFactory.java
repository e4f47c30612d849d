/*
 * Supplies DeleteMyLift objects by passing a LocalDataSource from its provider into
 * UseCasesModule.provideDeleteMyLift.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideDeleteMyLiftFactory implements Factory<DeleteMyLift> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideDeleteMyLiftFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public DeleteMyLift get() {
    // Each call fetches a LocalDataSource from the provider and invokes the module method again;
    // this factory keeps no built instance.
    return provideDeleteMyLift(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideDeleteMyLiftFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideDeleteMyLiftFactory(module, localDataSourceProvider);
  }

  public static DeleteMyLift provideDeleteMyLift(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this path never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteMyLift(localDataSource));
  }
}
