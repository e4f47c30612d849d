/*
 * Supplies UpdateMyLiftTemplate objects. The factory keeps a UseCasesModule and a Provider of
 * LocalDataSource. Every get resolves the provider and passes the data source to the module's
 * provideUpdateMyLiftTemplate, and throws if that returns null.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideUpdateMyLiftTemplateFactory implements Factory<UpdateMyLiftTemplate> {
  private final UseCasesModule module;

  /**
   * Held as a Provider rather than an instance, so the LocalDataSource is looked up only when get
   * is called.
   */
  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideUpdateMyLiftTemplateFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public UpdateMyLiftTemplate get() {
    return provideUpdateMyLiftTemplate(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideUpdateMyLiftTemplateFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideUpdateMyLiftTemplateFactory(module, localDataSourceProvider);
  }

  public static UpdateMyLiftTemplate provideUpdateMyLiftTemplate(UseCasesModule instance,
      LocalDataSource localDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateMyLiftTemplate(localDataSource));
  }
}
