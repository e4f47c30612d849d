/*
 * Supplies ReadUserJumps objects by handing the LocalDataSource from its provider to
 * UseCasesModule.provideReadUserMyJump.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideReadUserMyJumpFactory implements Factory<ReadUserJumps> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideReadUserMyJumpFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ReadUserJumps get() {
    // The provider and the module method are called anew on each get; the factory keeps nothing
    // apart from its module and provider.
    return provideReadUserMyJump(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideReadUserMyJumpFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideReadUserMyJumpFactory(module, localDataSourceProvider);
  }

  public static ReadUserJumps provideReadUserMyJump(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // checkNotNullFromProvides throws a NullPointerException when provideReadUserMyJump returns
    // null, so callers only ever receive a value.
    return Preconditions.checkNotNullFromProvides(instance.provideReadUserMyJump(localDataSource));
  }
}
