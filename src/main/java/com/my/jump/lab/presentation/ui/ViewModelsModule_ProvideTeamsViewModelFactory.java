/*
 * Builds TeamsViewModel for injection from four use cases, CreateTeam, ReadTeams, DeleteTeam and
 * UpdateTeam, each held as a Provider. Nothing is resolved until get runs. Then each provider is
 * asked once, and the four results go with the stored ViewModelsModule to the module's
 * provideTeamsViewModel. The static provide method throws if the module returns null.
 */
package com.my.jump.lab.presentation.ui;

import com.my.jump.lab.domain.usecases.CreateTeam;
import com.my.jump.lab.domain.usecases.DeleteTeam;
import com.my.jump.lab.domain.usecases.ReadTeams;
import com.my.jump.lab.domain.usecases.UpdateTeam;
import com.my.jump.lab.presentation.ui.teams.TeamsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideTeamsViewModelFactory implements Factory<TeamsViewModel> {
  private final ViewModelsModule module;

  /**
   * Holding Providers rather than instances lets each use case be resolved when get is called
   * instead of at construction.
   */
  private final Provider<CreateTeam> createTeamProvider;

  private final Provider<ReadTeams> readTeamsProvider;

  private final Provider<DeleteTeam> deleteTeamProvider;

  private final Provider<UpdateTeam> updateTeamProvider;

  public ViewModelsModule_ProvideTeamsViewModelFactory(ViewModelsModule module,
      Provider<CreateTeam> createTeamProvider, Provider<ReadTeams> readTeamsProvider,
      Provider<DeleteTeam> deleteTeamProvider, Provider<UpdateTeam> updateTeamProvider) {
    this.module = module;
    this.createTeamProvider = createTeamProvider;
    this.readTeamsProvider = readTeamsProvider;
    this.deleteTeamProvider = deleteTeamProvider;
    this.updateTeamProvider = updateTeamProvider;
  }

  @Override
  public TeamsViewModel get() {
    // The four providers are called left to right in this order before the module method runs, so
    // a failure in an earlier provider means the later ones are never asked.
    return provideTeamsViewModel(module, createTeamProvider.get(), readTeamsProvider.get(), deleteTeamProvider.get(), updateTeamProvider.get());
  }

  public static ViewModelsModule_ProvideTeamsViewModelFactory create(ViewModelsModule module,
      Provider<CreateTeam> createTeamProvider, Provider<ReadTeams> readTeamsProvider,
      Provider<DeleteTeam> deleteTeamProvider, Provider<UpdateTeam> updateTeamProvider) {
    return new ViewModelsModule_ProvideTeamsViewModelFactory(module, createTeamProvider, readTeamsProvider, deleteTeamProvider, updateTeamProvider);
  }

  public static TeamsViewModel provideTeamsViewModel(ViewModelsModule instance,
      CreateTeam createTeam, ReadTeams readTeams, DeleteTeam deleteTeam, UpdateTeam updateTeam) {
    return Preconditions.checkNotNullFromProvides(instance.provideTeamsViewModel(createTeam, readTeams, deleteTeam, updateTeam));
  }
}
