/*
 * Builds NordicsViewModel objects for Dagger from three use-case providers. The constructor or
 * create stores the providers. Each get call pulls one value from every provider and hands them to
 * newInstance in the order create, read, delete, and newInstance calls the view model constructor.
 */
package com.my.jump.lab.presentation.ui.tests.nordics;

import com.my.jump.lab.domain.usecases.CreateNordics;
import com.my.jump.lab.domain.usecases.DeleteNordics;
import com.my.jump.lab.domain.usecases.ReadUserNordics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NordicsViewModel_Factory implements Factory<NordicsViewModel> {
  /**
   * The three provider fields are final and set once in the constructor; get reads them on every
   * call.
   */
  private final Provider<CreateNordics> createNordicsProvider;

  private final Provider<ReadUserNordics> readUserNordicsProvider;

  private final Provider<DeleteNordics> deleteNordicsProvider;

  public NordicsViewModel_Factory(Provider<CreateNordics> createNordicsProvider,
      Provider<ReadUserNordics> readUserNordicsProvider,
      Provider<DeleteNordics> deleteNordicsProvider) {
    this.createNordicsProvider = createNordicsProvider;
    this.readUserNordicsProvider = readUserNordicsProvider;
    this.deleteNordicsProvider = deleteNordicsProvider;
  }

  @Override
  public NordicsViewModel get() {
    // Nothing is cached here, so every call returns a new view model; whether the use cases are
    // new objects as well depends on how each Provider is scoped.
    return newInstance(createNordicsProvider.get(), readUserNordicsProvider.get(), deleteNordicsProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it returns a new factory on every call,
   * unlike the shared key factory.
   */
  public static NordicsViewModel_Factory create(Provider<CreateNordics> createNordicsProvider,
      Provider<ReadUserNordics> readUserNordicsProvider,
      Provider<DeleteNordics> deleteNordicsProvider) {
    return new NordicsViewModel_Factory(createNordicsProvider, readUserNordicsProvider, deleteNordicsProvider);
  }

  /**
   * Lets code that already holds the use cases build a view model without providers; get also goes
   * through here, so constructor changes need only this line.
   */
  public static NordicsViewModel newInstance(CreateNordics createNordics,
      ReadUserNordics readUserNordics, DeleteNordics deleteNordics) {
    return new NordicsViewModel(createNordics, readUserNordics, deleteNordics);
  }
}
