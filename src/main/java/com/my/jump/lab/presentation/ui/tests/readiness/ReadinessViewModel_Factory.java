/*
 * Builds ReadinessViewModel objects for Dagger from three use-case providers. The constructor or
 * create stores the providers. Each get call pulls one value from every provider and hands them to
 * newInstance in the order create, read, delete, and newInstance calls the view model constructor.
 */
package com.my.jump.lab.presentation.ui.tests.readiness;

import com.my.jump.lab.domain.usecases.CreateReadiness;
import com.my.jump.lab.domain.usecases.DeleteReadiness;
import com.my.jump.lab.domain.usecases.ReadUserReadinesses;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadinessViewModel_Factory implements Factory<ReadinessViewModel> {
  /**
   * The three provider fields are final and set once in the constructor; get reads them on every
   * call.
   */
  private final Provider<CreateReadiness> createReadinessProvider;

  /**
   * This provider supplies ReadUserReadinesses, the plural-named read use case, and is passed
   * second to newInstance.
   */
  private final Provider<ReadUserReadinesses> readUserReadinessesProvider;

  private final Provider<DeleteReadiness> deleteReadinessProvider;

  public ReadinessViewModel_Factory(Provider<CreateReadiness> createReadinessProvider,
      Provider<ReadUserReadinesses> readUserReadinessesProvider,
      Provider<DeleteReadiness> deleteReadinessProvider) {
    this.createReadinessProvider = createReadinessProvider;
    this.readUserReadinessesProvider = readUserReadinessesProvider;
    this.deleteReadinessProvider = deleteReadinessProvider;
  }

  @Override
  public ReadinessViewModel get() {
    // Nothing is cached here, so every call returns a new view model; whether the use cases are
    // new objects as well depends on how each Provider is scoped.
    return newInstance(createReadinessProvider.get(), readUserReadinessesProvider.get(), deleteReadinessProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it returns a new factory on every call,
   * unlike the shared key factory.
   */
  public static ReadinessViewModel_Factory create(Provider<CreateReadiness> createReadinessProvider,
      Provider<ReadUserReadinesses> readUserReadinessesProvider,
      Provider<DeleteReadiness> deleteReadinessProvider) {
    return new ReadinessViewModel_Factory(createReadinessProvider, readUserReadinessesProvider, deleteReadinessProvider);
  }

  /**
   * Lets code that already holds the use cases build a view model without providers; get also goes
   * through here, so constructor changes need only this line.
   */
  public static ReadinessViewModel newInstance(CreateReadiness createReadiness,
      ReadUserReadinesses readUserReadinesses, DeleteReadiness deleteReadiness) {
    return new ReadinessViewModel(createReadiness, readUserReadinesses, deleteReadiness);
  }
}
