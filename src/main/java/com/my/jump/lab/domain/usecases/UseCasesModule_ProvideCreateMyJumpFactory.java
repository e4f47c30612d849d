/*
 * Supplies CreateMyJump instances for Dagger by passing a LocalDataSource from its provider to
 * UseCasesModule.provideCreateMyJump. The instance method get and the static provideCreateMyJump
 * share one path, so both apply the same null check.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideCreateMyJumpFactory implements Factory<CreateMyJump> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideCreateMyJumpFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CreateMyJump get() {
    // Both the provider and the module are asked again on every call, and this class caches
    // nothing.
    return provideCreateMyJump(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideCreateMyJumpFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideCreateMyJumpFactory(module, localDataSourceProvider);
  }

  public static CreateMyJump provideCreateMyJump(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // A null from the module method becomes a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateMyJump(localDataSource));
  }
}
