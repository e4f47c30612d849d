/*
 * Creates ReadMyLiftTemplates objects by passing the LocalDataSource from its provider to
 * UseCasesModule.provideReadMyLiftTemplate.
 */
package com.my.jump.lab.domain.usecases;

import com.my.jump.lab.domain.LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCasesModule_ProvideReadMyLiftTemplateFactory implements Factory<ReadMyLiftTemplates> {
  private final UseCasesModule module;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public UseCasesModule_ProvideReadMyLiftTemplateFactory(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ReadMyLiftTemplates get() {
    // The provider is queried and the module method invoked on every call; the factory does not
    // retain any earlier ReadMyLiftTemplates.
    return provideReadMyLiftTemplate(module, localDataSourceProvider.get());
  }

  public static UseCasesModule_ProvideReadMyLiftTemplateFactory create(UseCasesModule module,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new UseCasesModule_ProvideReadMyLiftTemplateFactory(module, localDataSourceProvider);
  }

  public static ReadMyLiftTemplates provideReadMyLiftTemplate(UseCasesModule instance,
      LocalDataSource localDataSource) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // only non-null values come out of this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideReadMyLiftTemplate(localDataSource));
  }
}
