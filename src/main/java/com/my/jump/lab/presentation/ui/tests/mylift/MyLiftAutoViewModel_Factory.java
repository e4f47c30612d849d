/*
 * Builds MyLiftAutoViewModel objects for Dagger from five use cases: create, read user auto lifts,
 * delete, update and read templates. The constructor only stores the providers and resolves
 * nothing. Each get call resolves all five and passes them to newInstance, which calls the view
 * model constructor. The static create wraps providers in a new factory, and newInstance lets
 * callers that already hold the five use cases build the view model directly.
 */
package com.my.jump.lab.presentation.ui.tests.mylift;

import com.my.jump.lab.domain.usecases.CreateMyLiftAuto;
import com.my.jump.lab.domain.usecases.DeleteMyLiftAuto;
import com.my.jump.lab.domain.usecases.ReadMyLiftTemplates;
import com.my.jump.lab.domain.usecases.ReadUserAutoLifts;
import com.my.jump.lab.domain.usecases.UpdateMyLiftAuto;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyLiftAutoViewModel_Factory implements Factory<MyLiftAutoViewModel> {
  private final Provider<CreateMyLiftAuto> createMyLiftAutoProvider;

  private final Provider<ReadUserAutoLifts> readUserAutoLiftsProvider;

  private final Provider<DeleteMyLiftAuto> deleteMyLiftAutoProvider;

  private final Provider<UpdateMyLiftAuto> updateMyLiftAutoProvider;

  /**
   * The same ReadMyLiftTemplates type is also taken by the MyLift and MyLiftTemplates view model
   * factories, so all three view models read templates through one use-case type.
   */
  private final Provider<ReadMyLiftTemplates> readMyLiftTemplatesProvider;

  public MyLiftAutoViewModel_Factory(Provider<CreateMyLiftAuto> createMyLiftAutoProvider,
      Provider<ReadUserAutoLifts> readUserAutoLiftsProvider,
      Provider<DeleteMyLiftAuto> deleteMyLiftAutoProvider,
      Provider<UpdateMyLiftAuto> updateMyLiftAutoProvider,
      Provider<ReadMyLiftTemplates> readMyLiftTemplatesProvider) {
    this.createMyLiftAutoProvider = createMyLiftAutoProvider;
    this.readUserAutoLiftsProvider = readUserAutoLiftsProvider;
    this.deleteMyLiftAutoProvider = deleteMyLiftAutoProvider;
    this.updateMyLiftAutoProvider = updateMyLiftAutoProvider;
    this.readMyLiftTemplatesProvider = readMyLiftTemplatesProvider;
  }

  @Override
  public MyLiftAutoViewModel get() {
    // Arguments follow the constructor's parameter order, so reordering MyLiftAutoViewModel's
    // constructor means this call, create and newInstance must change with it. Each call builds a
    // new view model, while sharing of the use cases is decided by the providers.
    return newInstance(createMyLiftAutoProvider.get(), readUserAutoLiftsProvider.get(), deleteMyLiftAutoProvider.get(), updateMyLiftAutoProvider.get(), readMyLiftTemplatesProvider.get());
  }

  public static MyLiftAutoViewModel_Factory create(
      Provider<CreateMyLiftAuto> createMyLiftAutoProvider,
      Provider<ReadUserAutoLifts> readUserAutoLiftsProvider,
      Provider<DeleteMyLiftAuto> deleteMyLiftAutoProvider,
      Provider<UpdateMyLiftAuto> updateMyLiftAutoProvider,
      Provider<ReadMyLiftTemplates> readMyLiftTemplatesProvider) {
    return new MyLiftAutoViewModel_Factory(createMyLiftAutoProvider, readUserAutoLiftsProvider, deleteMyLiftAutoProvider, updateMyLiftAutoProvider, readMyLiftTemplatesProvider);
  }

  public static MyLiftAutoViewModel newInstance(CreateMyLiftAuto createMyLiftAuto,
      ReadUserAutoLifts readUserAutoLifts, DeleteMyLiftAuto deleteMyLiftAuto,
      UpdateMyLiftAuto updateMyLiftAuto, ReadMyLiftTemplates readMyLiftTemplates) {
    return new MyLiftAutoViewModel(createMyLiftAuto, readUserAutoLifts, deleteMyLiftAuto, updateMyLiftAuto, readMyLiftTemplates);
  }
}
