/*
 * Builds TeamsViewModel instances for Dagger from four team use cases (create, read, delete and
 * update), each held as a provider. get() resolves each provider and passes the results to
 * newInstance, the one place the view model is constructed.
 */
package com.my.jump.lab.presentation.ui.teams;

import com.my.jump.lab.domain.usecases.CreateTeam;
import com.my.jump.lab.domain.usecases.DeleteTeam;
import com.my.jump.lab.domain.usecases.ReadTeams;
import com.my.jump.lab.domain.usecases.UpdateTeam;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamsViewModel_Factory implements Factory<TeamsViewModel> {
  private final Provider<CreateTeam> createTeamProvider;

  private final Provider<ReadTeams> readTeamsProvider;

  private final Provider<DeleteTeam> deleteTeamProvider;

  private final Provider<UpdateTeam> updateTeamProvider;

  public TeamsViewModel_Factory(Provider<CreateTeam> createTeamProvider,
      Provider<ReadTeams> readTeamsProvider, Provider<DeleteTeam> deleteTeamProvider,
      Provider<UpdateTeam> updateTeamProvider) {
    this.createTeamProvider = createTeamProvider;
    this.readTeamsProvider = readTeamsProvider;
    this.deleteTeamProvider = deleteTeamProvider;
    this.updateTeamProvider = updateTeamProvider;
  }

  @Override
  public TeamsViewModel get() {
    // Providers are resolved on every call, so each get() yields a new TeamsViewModel built from
    // whatever instances the providers return at that moment.
    return newInstance(createTeamProvider.get(), readTeamsProvider.get(), deleteTeamProvider.get(), updateTeamProvider.get());
  }

  public static TeamsViewModel_Factory create(Provider<CreateTeam> createTeamProvider,
      Provider<ReadTeams> readTeamsProvider, Provider<DeleteTeam> deleteTeamProvider,
      Provider<UpdateTeam> updateTeamProvider) {
    return new TeamsViewModel_Factory(createTeamProvider, readTeamsProvider, deleteTeamProvider, updateTeamProvider);
  }

  /**
   * Static, so callers already holding the four use cases can build the view model without
   * wrapping them in providers.
   */
  public static TeamsViewModel newInstance(CreateTeam createTeam, ReadTeams readTeams,
      DeleteTeam deleteTeam, UpdateTeam updateTeam) {
    return new TeamsViewModel(createTeam, readTeams, deleteTeam, updateTeam);
  }
}
