/*
 * Builds MyLiftViewModel objects for Dagger from four use cases: create, read user lifts, delete
 * and read templates. The constructor only stores the providers and resolves nothing. Each get
 * call resolves all four and passes them to newInstance, which calls the view model constructor.
 * The static create wraps providers in a new factory, and newInstance builds directly from use
 * cases already in hand.
 */
package com.my.jump.lab.presentation.ui.tests.mylift;

import com.my.jump.lab.domain.usecases.CreateMyLift;
import com.my.jump.lab.domain.usecases.DeleteMyLift;
import com.my.jump.lab.domain.usecases.ReadMyLiftTemplates;
import com.my.jump.lab.domain.usecases.ReadUserLifts;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyLiftViewModel_Factory implements Factory<MyLiftViewModel> {
  private final Provider<CreateMyLift> createMyLiftProvider;

  private final Provider<ReadUserLifts> readUserLiftsProvider;

  private final Provider<DeleteMyLift> deleteMyLiftProvider;

  private final Provider<ReadMyLiftTemplates> readMyLiftTemplatesProvider;

  public MyLiftViewModel_Factory(Provider<CreateMyLift> createMyLiftProvider,
      Provider<ReadUserLifts> readUserLiftsProvider,
      Provider<DeleteMyLift> deleteMyLiftProvider,
      Provider<ReadMyLiftTemplates> readMyLiftTemplatesProvider) {
    this.createMyLiftProvider = createMyLiftProvider;
    this.readUserLiftsProvider = readUserLiftsProvider;
    this.deleteMyLiftProvider = deleteMyLiftProvider;
    this.readMyLiftTemplatesProvider = readMyLiftTemplatesProvider;
  }

  @Override
  public MyLiftViewModel get() {
    // Arguments follow the constructor order: create, read lifts, delete, templates. Reordering
    // MyLiftViewModel's parameters means this call, create and newInstance must change together.
    return newInstance(createMyLiftProvider.get(), readUserLiftsProvider.get(), deleteMyLiftProvider.get(), readMyLiftTemplatesProvider.get());
  }

  public static MyLiftViewModel_Factory create(
      Provider<CreateMyLift> createMyLiftProvider, Provider<ReadUserLifts> readUserLiftsProvider,
      Provider<DeleteMyLift> deleteMyLiftProvider,
      Provider<ReadMyLiftTemplates> readMyLiftTemplatesProvider) {
    return new MyLiftViewModel_Factory(createMyLiftProvider, readUserLiftsProvider, deleteMyLiftProvider, readMyLiftTemplatesProvider);
  }

  public static MyLiftViewModel newInstance(CreateMyLift createMyLift, ReadUserLifts readUserLifts,
      DeleteMyLift deleteMyLift, ReadMyLiftTemplates readMyLiftTemplates) {
    return new MyLiftViewModel(createMyLift, readUserLifts, deleteMyLift, readMyLiftTemplates);
  }
}
