/*
 * Builds MyLiftTemplatesViewModel objects for Dagger from four template use cases: create, read,
 * delete and update. The constructor only stores the providers and resolves nothing. Each get call
 * resolves all four and passes them to newInstance, which calls the view model constructor. The
 * static create wraps providers in a new factory, and newInstance builds the view model when the
 * use cases are already at hand.
 */
package com.my.jump.lab.presentation.ui.tests.mylift;

import com.my.jump.lab.domain.usecases.CreateMyLiftTemplate;
import com.my.jump.lab.domain.usecases.DeleteMyLiftTemplate;
import com.my.jump.lab.domain.usecases.ReadMyLiftTemplates;
import com.my.jump.lab.domain.usecases.UpdateMyLiftTemplate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyLiftTemplatesViewModel_Factory implements Factory<MyLiftTemplatesViewModel> {
  private final Provider<CreateMyLiftTemplate> createMyLiftTemplateProvider;

  /**
   * This is the same use-case type that the MyLift and MyLiftAuto view model factories take to
   * read templates.
   */
  private final Provider<ReadMyLiftTemplates> readMyLiftTemplatesProvider;

  private final Provider<DeleteMyLiftTemplate> deleteMyLiftTemplateProvider;

  private final Provider<UpdateMyLiftTemplate> updateMyLiftTemplateProvider;

  public MyLiftTemplatesViewModel_Factory(
      Provider<CreateMyLiftTemplate> createMyLiftTemplateProvider,
      Provider<ReadMyLiftTemplates> readMyLiftTemplatesProvider,
      Provider<DeleteMyLiftTemplate> deleteMyLiftTemplateProvider,
      Provider<UpdateMyLiftTemplate> updateMyLiftTemplateProvider) {
    this.createMyLiftTemplateProvider = createMyLiftTemplateProvider;
    this.readMyLiftTemplatesProvider = readMyLiftTemplatesProvider;
    this.deleteMyLiftTemplateProvider = deleteMyLiftTemplateProvider;
    this.updateMyLiftTemplateProvider = updateMyLiftTemplateProvider;
  }

  @Override
  public MyLiftTemplatesViewModel get() {
    // Providers are read in constructor order: create, read, delete, update. Each call yields a
    // new view model, while reuse of the use cases depends on each provider.
    return newInstance(createMyLiftTemplateProvider.get(), readMyLiftTemplatesProvider.get(), deleteMyLiftTemplateProvider.get(), updateMyLiftTemplateProvider.get());
  }

  public static MyLiftTemplatesViewModel_Factory create(
      Provider<CreateMyLiftTemplate> createMyLiftTemplateProvider,
      Provider<ReadMyLiftTemplates> readMyLiftTemplatesProvider,
      Provider<DeleteMyLiftTemplate> deleteMyLiftTemplateProvider,
      Provider<UpdateMyLiftTemplate> updateMyLiftTemplateProvider) {
    return new MyLiftTemplatesViewModel_Factory(createMyLiftTemplateProvider, readMyLiftTemplatesProvider, deleteMyLiftTemplateProvider, updateMyLiftTemplateProvider);
  }

  public static MyLiftTemplatesViewModel newInstance(CreateMyLiftTemplate createMyLiftTemplate,
      ReadMyLiftTemplates readMyLiftTemplates, DeleteMyLiftTemplate deleteMyLiftTemplate,
      UpdateMyLiftTemplate updateMyLiftTemplate) {
    return new MyLiftTemplatesViewModel(createMyLiftTemplate, readMyLiftTemplates, deleteMyLiftTemplate, updateMyLiftTemplate);
  }
}
