/*
 * Builds RunViewModel objects from four use-case dependencies, each held as a provider. The
 * providers are set once, through the constructor or the static create method. Each get call then
 * resolves all four and passes them to newInstance, which calls the RunViewModel constructor.
 * newInstance can also be called on its own with ready objects, skipping the providers.
 */
package com.my.jump.lab.presentation.ui.tests.run;

import com.my.jump.lab.domain.usecases.CreateRun;
import com.my.jump.lab.domain.usecases.DeleteRun;
import com.my.jump.lab.domain.usecases.ReadUserRuns;
import com.my.jump.lab.domain.usecases.UpdateRun;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RunViewModel_Factory implements Factory<RunViewModel> {
  private final Provider<CreateRun> createRunProvider;

  private final Provider<ReadUserRuns> readUserRunsProvider;

  private final Provider<DeleteRun> deleteRunProvider;

  private final Provider<UpdateRun> updateRunProvider;

  public RunViewModel_Factory(Provider<CreateRun> createRunProvider,
      Provider<ReadUserRuns> readUserRunsProvider, Provider<DeleteRun> deleteRunProvider,
      Provider<UpdateRun> updateRunProvider) {
    this.createRunProvider = createRunProvider;
    this.readUserRunsProvider = readUserRunsProvider;
    this.deleteRunProvider = deleteRunProvider;
    this.updateRunProvider = updateRunProvider;
  }

  @Override
  public RunViewModel get() {
    // Providers are resolved on every call rather than cached here, so each get yields a new
    // RunViewModel. The arguments are passed by position, so their order must match the
    // constructor: CreateRun, ReadUserRuns, DeleteRun, UpdateRun.
    return newInstance(createRunProvider.get(), readUserRunsProvider.get(), deleteRunProvider.get(), updateRunProvider.get());
  }

  public static RunViewModel_Factory create(Provider<CreateRun> createRunProvider,
      Provider<ReadUserRuns> readUserRunsProvider, Provider<DeleteRun> deleteRunProvider,
      Provider<UpdateRun> updateRunProvider) {
    return new RunViewModel_Factory(createRunProvider, readUserRunsProvider, deleteRunProvider, updateRunProvider);
  }

  public static RunViewModel newInstance(CreateRun createRun, ReadUserRuns readUserRuns,
      DeleteRun deleteRun, UpdateRun updateRun) {
    return new RunViewModel(createRun, readUserRuns, deleteRun, updateRun);
  }
}
