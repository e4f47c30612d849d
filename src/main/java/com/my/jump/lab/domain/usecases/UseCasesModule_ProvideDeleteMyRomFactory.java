/*
 * Creates DeleteMyRom instances for injection by feeding the provided LocalDataSource into
 * UseCasesModule.provideDeleteMyRom.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideDeleteMyRomFactory implements Factory<DeleteMyRom> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideDeleteMyRomFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public DeleteMyRom get() {
    // The provider is consulted on every call and the module method runs each time; the factory
    // caches no result of its own.
    return provideDeleteMyRom(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideDeleteMyRomFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideDeleteMyRomFactory(module, localDataSourceProvider);
  }

  public static DeleteMyRom provideDeleteMyRom(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // checkNotNullFromProvides rejects a null return from the module by throwing a
    // NullPointerException instead of passing it on.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteMyRom(localDataSource));
  }
}
