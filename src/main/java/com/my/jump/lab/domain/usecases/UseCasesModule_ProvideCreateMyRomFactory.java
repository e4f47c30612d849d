/*
 * Supplies CreateMyRom instances to Dagger by passing the LocalDataSource from its provider into
 * UseCasesModule.provideCreateMyRom. get and the static provideCreateMyRom follow one path, so
 * both carry the same null check.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideCreateMyRomFactory implements Factory<CreateMyRom> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideCreateMyRomFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CreateMyRom get() {
    // Resolves the data source and calls the module on each request, and this factory keeps no
    // cached instance.
    return provideCreateMyRom(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideCreateMyRomFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideCreateMyRomFactory(module, localDataSourceProvider);
  }

  public static CreateMyRom provideCreateMyRom(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateMyRom(localDataSource));
  }
}
