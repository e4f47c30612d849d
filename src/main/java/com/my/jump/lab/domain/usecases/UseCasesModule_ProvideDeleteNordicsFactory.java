/*
 * Produces DeleteNordics objects by calling UseCasesModule.provideDeleteNordics with the
 * LocalDataSource its provider returns.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideDeleteNordicsFactory implements Factory<DeleteNordics> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideDeleteNordicsFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public DeleteNordics get() {
    // Both the provider lookup and the module call repeat on every get; this class holds only the
    // module and the provider.
    return provideDeleteNordics(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideDeleteNordicsFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideDeleteNordicsFactory(module, localDataSourceProvider);
  }

  public static DeleteNordics provideDeleteNordics(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // If provideDeleteNordics returns null, checkNotNullFromProvides throws a
    // NullPointerException, so a null value never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteNordics(localDataSource));
  }
}
