/*
 * Produces CreateMyLiftTemplate objects for Dagger from the module's provideCreateMyLiftTemplate,
 * using the LocalDataSource from the injected provider. create and the public constructor both
 * yield a factory holding the same two fields, and get routes through the static provide method.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideCreateMyLiftTemplateFactory implements Factory<CreateMyLiftTemplate> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideCreateMyLiftTemplateFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public CreateMyLiftTemplate get() {
    // The provider is queried on each get, so how long the data source lives depends on that
    // provider and not on this class.
    return provideCreateMyLiftTemplate(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideCreateMyLiftTemplateFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideCreateMyLiftTemplateFactory(module, localDataSourceProvider);
  }

  public static CreateMyLiftTemplate provideCreateMyLiftTemplate(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // Rejects a null from the module with a NullPointerException, so injection sites always
    // receive an object.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateMyLiftTemplate(localDataSource));
  }
}
