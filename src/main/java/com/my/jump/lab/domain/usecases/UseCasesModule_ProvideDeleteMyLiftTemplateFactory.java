/*
 * Supplies DeleteMyLiftTemplate objects by handing the LocalDataSource from its provider to
 * UseCasesModule.provideDeleteMyLiftTemplate.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideDeleteMyLiftTemplateFactory implements Factory<DeleteMyLiftTemplate> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideDeleteMyLiftTemplateFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public DeleteMyLiftTemplate get() {
    // Every get call asks the provider for a LocalDataSource and invokes the module method anew;
    // nothing built earlier is stored in the factory.
    return provideDeleteMyLiftTemplate(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideDeleteMyLiftTemplateFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideDeleteMyLiftTemplateFactory(module, localDataSourceProvider);
  }

  public static DeleteMyLiftTemplate provideDeleteMyLiftTemplate(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // A null result from the module method makes checkNotNullFromProvides throw a
    // NullPointerException, so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteMyLiftTemplate(localDataSource));
  }
}
