/*
 * Builds MyRomViewModel objects for Dagger from three use-case providers. The constructor or
 * create stores the providers. Each get call pulls one value from every provider and hands them to
 * newInstance in the order create, read, delete, and newInstance calls the view model constructor.
 */
package com.my.jump.lab.presentation.ui.tests.myrom;

import com.my.jump.lab.domain.usecases.CreateMyRom;
import com.my.jump.lab.domain.usecases.DeleteMyRom;
import com.my.jump.lab.domain.usecases.ReadUserRoms;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyRomViewModel_Factory implements Factory<MyRomViewModel> {
  /**
   * The three provider fields are final and set once in the constructor; get reads them on every
   * call.
   */
  private final Provider<CreateMyRom> createMyRomProvider;

  private final Provider<ReadUserRoms> readUserRomsProvider;

  private final Provider<DeleteMyRom> deleteMyRomProvider;

  public MyRomViewModel_Factory(Provider<CreateMyRom> createMyRomProvider,
      Provider<ReadUserRoms> readUserRomsProvider, Provider<DeleteMyRom> deleteMyRomProvider) {
    this.createMyRomProvider = createMyRomProvider;
    this.readUserRomsProvider = readUserRomsProvider;
    this.deleteMyRomProvider = deleteMyRomProvider;
  }

  @Override
  public MyRomViewModel get() {
    // Nothing is cached here, so each call builds a new view model; whether the use cases are new
    // objects too depends on how each Provider is scoped.
    return newInstance(createMyRomProvider.get(), readUserRomsProvider.get(), deleteMyRomProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it returns a new factory on every call.
   */
  public static MyRomViewModel_Factory create(Provider<CreateMyRom> createMyRomProvider,
      Provider<ReadUserRoms> readUserRomsProvider, Provider<DeleteMyRom> deleteMyRomProvider) {
    return new MyRomViewModel_Factory(createMyRomProvider, readUserRomsProvider, deleteMyRomProvider);
  }

  /**
   * Lets code that already holds the use cases build a view model without providers; get also goes
   * through here, so constructor changes need only this line.
   */
  public static MyRomViewModel newInstance(CreateMyRom createMyRom, ReadUserRoms readUserRoms,
      DeleteMyRom deleteMyRom) {
    return new MyRomViewModel(createMyRom, readUserRoms, deleteMyRom);
  }
}
