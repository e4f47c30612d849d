/*
 * Assembles UsersViewModel from seven use cases: CreateUser, ReadTeamUsers, DeleteUser,
 * UpdateUser, ReadTeams, ReadUser and ReadUserTests. Each is held as a Provider alongside a
 * ViewModelsModule. get resolves every provider once, in a fixed order, and passes the results to
 * the module's provideUsersViewModel. It does this through a static helper that throws on a null
 * return. create and the constructor only store their arguments.
 */
package com.my.jump.lab.presentation.ui;

import com.my.jump.lab.domain.usecases.CreateUser;
import com.my.jump.lab.domain.usecases.DeleteUser;
import com.my.jump.lab.domain.usecases.ReadTeamUsers;
import com.my.jump.lab.domain.usecases.ReadTeams;
import com.my.jump.lab.domain.usecases.ReadUser;
import com.my.jump.lab.domain.usecases.ReadUserTests;
import com.my.jump.lab.domain.usecases.UpdateUser;
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelsModule_ProvideUsersViewModelFactory implements Factory<UsersViewModel> {
  private final ViewModelsModule module;

  private final Provider<CreateUser> createUserProvider;

  private final Provider<ReadTeamUsers> readTeamUsersProvider;

  private final Provider<DeleteUser> deleteUserProvider;

  private final Provider<UpdateUser> updateUserProvider;

  private final Provider<ReadTeams> readTeamsProvider;

  private final Provider<ReadUser> readUserProvider;

  private final Provider<ReadUserTests> readUserTestsProvider;

  /**
   * The seven providers are stored exactly as given, with no checks. The argument order here, in
   * create and in get must stay aligned with provideUsersViewModel's parameter list.
   */
  public ViewModelsModule_ProvideUsersViewModelFactory(ViewModelsModule module,
      Provider<CreateUser> createUserProvider, Provider<ReadTeamUsers> readTeamUsersProvider,
      Provider<DeleteUser> deleteUserProvider, Provider<UpdateUser> updateUserProvider,
      Provider<ReadTeams> readTeamsProvider, Provider<ReadUser> readUserProvider,
      Provider<ReadUserTests> readUserTestsProvider) {
    this.module = module;
    this.createUserProvider = createUserProvider;
    this.readTeamUsersProvider = readTeamUsersProvider;
    this.deleteUserProvider = deleteUserProvider;
    this.updateUserProvider = updateUserProvider;
    this.readTeamsProvider = readTeamsProvider;
    this.readUserProvider = readUserProvider;
    this.readUserTestsProvider = readUserTestsProvider;
  }

  @Override
  public UsersViewModel get() {
    // Each of the seven providers is called once per get, left to right, so all use cases are
    // resolved before provideUsersViewModel runs. An exception from any provider stops
    // construction.
    return provideUsersViewModel(module, createUserProvider.get(), readTeamUsersProvider.get(), deleteUserProvider.get(), updateUserProvider.get(), readTeamsProvider.get(), readUserProvider.get(), readUserTestsProvider.get());
  }

  public static ViewModelsModule_ProvideUsersViewModelFactory create(ViewModelsModule module,
      Provider<CreateUser> createUserProvider, Provider<ReadTeamUsers> readTeamUsersProvider,
      Provider<DeleteUser> deleteUserProvider, Provider<UpdateUser> updateUserProvider,
      Provider<ReadTeams> readTeamsProvider, Provider<ReadUser> readUserProvider,
      Provider<ReadUserTests> readUserTestsProvider) {
    return new ViewModelsModule_ProvideUsersViewModelFactory(module, createUserProvider, readTeamUsersProvider, deleteUserProvider, updateUserProvider, readTeamsProvider, readUserProvider, readUserTestsProvider);
  }

  /**
   * Usable without a factory instance when all seven use cases are already at hand.
   */
  public static UsersViewModel provideUsersViewModel(ViewModelsModule instance,
      CreateUser createUser, ReadTeamUsers readTeamUsers, DeleteUser deleteUser,
      UpdateUser updateUser, ReadTeams readTeams, ReadUser readUser, ReadUserTests readUserTests) {
    return Preconditions.checkNotNullFromProvides(instance.provideUsersViewModel(createUser, readTeamUsers, deleteUser, updateUser, readTeams, readUser, readUserTests));
  }
}
