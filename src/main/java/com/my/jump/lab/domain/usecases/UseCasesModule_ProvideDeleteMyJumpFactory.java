/*
 * Supplies DeleteMyJump objects to Dagger through UseCasesModule.provideDeleteMyJump, using the
 * LocalDataSource its provider returns. The static provide method holds the logic, and get only
 * passes in the stored module and the resolved dependency.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideDeleteMyJumpFactory implements Factory<DeleteMyJump> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideDeleteMyJumpFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public DeleteMyJump get() {
    // Every call asks the provider and the module again, and this factory caches no result.
    return provideDeleteMyJump(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideDeleteMyJumpFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideDeleteMyJumpFactory(module, localDataSourceProvider);
  }

  public static DeleteMyJump provideDeleteMyJump(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // A null from the module is rejected with a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteMyJump(localDataSource));
  }
}
