/*
 * Builds ExportDataViewModel instances for Dagger from seven user-data read use cases. The
 * constructor stores one provider per use case. Each get() call asks every provider for its value
 * and passes the results, in a fixed order, to newInstance. create() is the static way to build
 * the factory from those providers. newInstance() lets code that already holds the use cases skip
 * providers entirely. The only state is the final provider fields, so each get() constructs a new
 * view model.
 */
package com.my.jump.lab.presentation.ui.menu;

import com.my.jump.lab.domain.usecases.ReadUserAutoLifts;
import com.my.jump.lab.domain.usecases.ReadUserJumps;
import com.my.jump.lab.domain.usecases.ReadUserLifts;
import com.my.jump.lab.domain.usecases.ReadUserNordics;
import com.my.jump.lab.domain.usecases.ReadUserReadinesses;
import com.my.jump.lab.domain.usecases.ReadUserRoms;
import com.my.jump.lab.domain.usecases.ReadUserRuns;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportDataViewModel_Factory implements Factory<ExportDataViewModel> {
  /**
   * Providers are held rather than instances, so dependencies are resolved at each get() call and
   * follow whatever scoping the providers apply.
   */
  private final Provider<ReadUserReadinesses> readUserReadinessesProvider;

  private final Provider<ReadUserRoms> readUserRomsProvider;

  private final Provider<ReadUserNordics> readUserNordicsProvider;

  private final Provider<ReadUserJumps> readUserJumpsProvider;

  private final Provider<ReadUserLifts> readUserLiftsProvider;

  private final Provider<ReadUserAutoLifts> readUserAutoLiftsProvider;

  private final Provider<ReadUserRuns> readUserRunsProvider;

  public ExportDataViewModel_Factory(Provider<ReadUserReadinesses> readUserReadinessesProvider,
      Provider<ReadUserRoms> readUserRomsProvider,
      Provider<ReadUserNordics> readUserNordicsProvider,
      Provider<ReadUserJumps> readUserJumpsProvider, Provider<ReadUserLifts> readUserLiftsProvider,
      Provider<ReadUserAutoLifts> readUserAutoLiftsProvider,
      Provider<ReadUserRuns> readUserRunsProvider) {
    this.readUserReadinessesProvider = readUserReadinessesProvider;
    this.readUserRomsProvider = readUserRomsProvider;
    this.readUserNordicsProvider = readUserNordicsProvider;
    this.readUserJumpsProvider = readUserJumpsProvider;
    this.readUserLiftsProvider = readUserLiftsProvider;
    this.readUserAutoLiftsProvider = readUserAutoLiftsProvider;
    this.readUserRunsProvider = readUserRunsProvider;
  }

  @Override
  public ExportDataViewModel get() {
    // The arguments follow newInstance's parameter order, readinesses first and runs last. Each
    // provider is queried anew on every call before the view model is built.
    return newInstance(readUserReadinessesProvider.get(), readUserRomsProvider.get(), readUserNordicsProvider.get(), readUserJumpsProvider.get(), readUserLiftsProvider.get(), readUserAutoLiftsProvider.get(), readUserRunsProvider.get());
  }

  public static ExportDataViewModel_Factory create(
      Provider<ReadUserReadinesses> readUserReadinessesProvider,
      Provider<ReadUserRoms> readUserRomsProvider,
      Provider<ReadUserNordics> readUserNordicsProvider,
      Provider<ReadUserJumps> readUserJumpsProvider, Provider<ReadUserLifts> readUserLiftsProvider,
      Provider<ReadUserAutoLifts> readUserAutoLiftsProvider,
      Provider<ReadUserRuns> readUserRunsProvider) {
    return new ExportDataViewModel_Factory(readUserReadinessesProvider, readUserRomsProvider, readUserNordicsProvider, readUserJumpsProvider, readUserLiftsProvider, readUserAutoLiftsProvider, readUserRunsProvider);
  }

  /**
   * Static, so code already holding the use cases can construct the view model without providers.
   * get() also routes through here, which keeps a single construction path.
   */
  public static ExportDataViewModel newInstance(ReadUserReadinesses readUserReadinesses,
      ReadUserRoms readUserRoms, ReadUserNordics readUserNordics, ReadUserJumps readUserJumps,
      ReadUserLifts readUserLifts, ReadUserAutoLifts readUserAutoLifts,
      ReadUserRuns readUserRuns) {
    return new ExportDataViewModel(readUserReadinesses, readUserRoms, readUserNordics, readUserJumps, readUserLifts, readUserAutoLifts, readUserRuns);
  }
}
