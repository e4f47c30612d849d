/*
 * Builds MyJumpViewModel objects for Dagger. The constructor only stores three providers and
 * resolves nothing, so no use case is created until get runs. Each get call asks every provider
 * for its use case and hands the three results to newInstance, which calls the view model
 * constructor. The static create wraps the providers in a new factory, and newInstance serves
 * callers that already hold the use cases.
 */
package com.my.jump.lab.presentation.ui.tests.myjump;

import com.my.jump.lab.domain.usecases.CreateMyJump;
import com.my.jump.lab.domain.usecases.DeleteMyJump;
import com.my.jump.lab.domain.usecases.ReadUserJumps;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyJumpViewModel_Factory implements Factory<MyJumpViewModel> {
  private final Provider<CreateMyJump> createMyJumpProvider;

  private final Provider<ReadUserJumps> readUserJumpsProvider;

  private final Provider<DeleteMyJump> deleteMyJumpProvider;

  public MyJumpViewModel_Factory(Provider<CreateMyJump> createMyJumpProvider,
      Provider<ReadUserJumps> readUserJumpsProvider,
      Provider<DeleteMyJump> deleteMyJumpProvider) {
    this.createMyJumpProvider = createMyJumpProvider;
    this.readUserJumpsProvider = readUserJumpsProvider;
    this.deleteMyJumpProvider = deleteMyJumpProvider;
  }

  @Override
  public MyJumpViewModel get() {
    // Providers are read in constructor order: create, read, delete. Whether an instance is new or
    // shared is up to each provider, not this factory.
    return newInstance(createMyJumpProvider.get(), readUserJumpsProvider.get(), deleteMyJumpProvider.get());
  }

  public static MyJumpViewModel_Factory create(Provider<CreateMyJump> createMyJumpProvider,
      Provider<ReadUserJumps> readUserJumpsProvider,
      Provider<DeleteMyJump> deleteMyJumpProvider) {
    return new MyJumpViewModel_Factory(createMyJumpProvider, readUserJumpsProvider, deleteMyJumpProvider);
  }

  public static MyJumpViewModel newInstance(CreateMyJump createMyJump, ReadUserJumps readUserJumps,
      DeleteMyJump deleteMyJump) {
    return new MyJumpViewModel(createMyJump, readUserJumps, deleteMyJump);
  }
}
