/*
 * Wires the app's dependency graph as a tree of components, with one root holding a single lazily
 * created LocalDataSource. Under the root, an activity-retained component turns that source into
 * one provider per use case. Activity, fragment, view, view-model and service components each keep
 * references to their ancestors and are made only through builder objects. Control runs downward:
 * the root hands out retained and service builders, a retained component hands out activity
 * builders, and an activity hands out fragment, view and view-model builders. A view model is
 * found by its class through string-keyed lazy maps and built from the retained component's
 * use-case providers, so every view model under one root reads the same data source.
 */
package com.my.jump.lab;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.my.jump.lab.data.DataModule;
import com.my.jump.lab.data.DataModule_ProvideLocalDataSourceFactory;
import com.my.jump.lab.domain.LocalDataSource;
import com.my.jump.lab.domain.usecases.CreateMyJump;
import com.my.jump.lab.domain.usecases.CreateMyLift;
import com.my.jump.lab.domain.usecases.CreateMyLiftAuto;
import com.my.jump.lab.domain.usecases.CreateMyLiftTemplate;
import com.my.jump.lab.domain.usecases.CreateMyRom;
import com.my.jump.lab.domain.usecases.CreateNordics;
import com.my.jump.lab.domain.usecases.CreateReadiness;
import com.my.jump.lab.domain.usecases.CreateRun;
import com.my.jump.lab.domain.usecases.CreateTeam;
import com.my.jump.lab.domain.usecases.CreateUser;
import com.my.jump.lab.domain.usecases.DeleteMyJump;
import com.my.jump.lab.domain.usecases.DeleteMyLift;
import com.my.jump.lab.domain.usecases.DeleteMyLiftAuto;
import com.my.jump.lab.domain.usecases.DeleteMyLiftTemplate;
import com.my.jump.lab.domain.usecases.DeleteMyRom;
import com.my.jump.lab.domain.usecases.DeleteNordics;
import com.my.jump.lab.domain.usecases.DeleteReadiness;
import com.my.jump.lab.domain.usecases.DeleteRun;
import com.my.jump.lab.domain.usecases.DeleteTeam;
import com.my.jump.lab.domain.usecases.DeleteUser;
import com.my.jump.lab.domain.usecases.ReadMyLiftTemplates;
import com.my.jump.lab.domain.usecases.ReadTeamUsers;
import com.my.jump.lab.domain.usecases.ReadTeams;
import com.my.jump.lab.domain.usecases.ReadUser;
import com.my.jump.lab.domain.usecases.ReadUserAutoLifts;
import com.my.jump.lab.domain.usecases.ReadUserJumps;
import com.my.jump.lab.domain.usecases.ReadUserLifts;
import com.my.jump.lab.domain.usecases.ReadUserNordics;
import com.my.jump.lab.domain.usecases.ReadUserReadinesses;
import com.my.jump.lab.domain.usecases.ReadUserRoms;
import com.my.jump.lab.domain.usecases.ReadUserRuns;
import com.my.jump.lab.domain.usecases.ReadUserTests;
import com.my.jump.lab.domain.usecases.UpdateMyLiftAuto;
import com.my.jump.lab.domain.usecases.UpdateMyLiftTemplate;
import com.my.jump.lab.domain.usecases.UpdateRun;
import com.my.jump.lab.domain.usecases.UpdateTeam;
import com.my.jump.lab.domain.usecases.UpdateUser;
import com.my.jump.lab.domain.usecases.UseCasesModule;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideCreateMyJumpFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideCreateMyLiftAutoFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideCreateMyLiftFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideCreateMyLiftTemplateFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideCreateMyRomFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideCreateNordicsFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideCreateReadinessFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideCreateRunFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideCreateTeamFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideCreateUserFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideDeleteMyJumpFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideDeleteMyLiftAutoFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideDeleteMyLiftFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideDeleteMyLiftTemplateFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideDeleteMyRomFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideDeleteNordicsFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideDeleteReadinessFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideDeleteRunFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideDeleteTeamFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideDeleteUserFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideGetTeamsFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideReadMyLiftTemplateFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideReadTeamUsersFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideReadUserFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideReadUserMyJumpFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideReadUserMyLiftAutoFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideReadUserMyLiftFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideReadUserMyRomFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideReadUserNordicsFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideReadUserReadinessesFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideReadUserRunFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideReadUserTestsFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideUpdateMyLiftAutoFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideUpdateMyLiftTemplateFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideUpdateRunFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideUpdateTeamFactory;
import com.my.jump.lab.domain.usecases.UseCasesModule_ProvideUpdateUserFactory;
import com.my.jump.lab.presentation.ui.ViewModelsModule;
import com.my.jump.lab.presentation.ui.ViewModelsModule_ProvideTeamsViewModelFactory;
import com.my.jump.lab.presentation.ui.ViewModelsModule_ProvideUsersViewModelFactory;
import com.my.jump.lab.presentation.ui.history.HistoriesFragment;
import com.my.jump.lab.presentation.ui.main.MainActivity;
import com.my.jump.lab.presentation.ui.menu.CreditsFragment;
import com.my.jump.lab.presentation.ui.menu.ExportDataFragment;
import com.my.jump.lab.presentation.ui.menu.ExportDataViewModel;
import com.my.jump.lab.presentation.ui.menu.ExportDataViewModel_Factory;
import com.my.jump.lab.presentation.ui.menu.ExportDataViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.menu.ImportDataFragment;
import com.my.jump.lab.presentation.ui.menu.MenuFragment;
import com.my.jump.lab.presentation.ui.menu.PapersFragment;
import com.my.jump.lab.presentation.ui.menu.TestPapersFragment;
import com.my.jump.lab.presentation.ui.menu.WebFragment;
import com.my.jump.lab.presentation.ui.teams.TeamCreatorFragment;
import com.my.jump.lab.presentation.ui.teams.TeamEditorFragment;
import com.my.jump.lab.presentation.ui.teams.TeamsFragment;
import com.my.jump.lab.presentation.ui.teams.TeamsViewModel;
import com.my.jump.lab.presentation.ui.teams.TeamsViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.SubtestsFragment;
import com.my.jump.lab.presentation.ui.tests.TestHelperFragment;
import com.my.jump.lab.presentation.ui.tests.TestHelperPageFragment;
import com.my.jump.lab.presentation.ui.tests.TestsFragment;
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpActivity;
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpHorizontalActivity;
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpResultsFragment;
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpSummaryFragment;
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpViewModel;
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpViewModel_Factory;
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftActivity;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoActivity;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoFragment;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoResultsFragment;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSummaryFragment;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoViewModel;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoViewModel_Factory;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftResultsFragment;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftSummaryFragment;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftTemplatesFragment;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftTemplatesViewModel;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftTemplatesViewModel_Factory;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftTemplatesViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftViewModel;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftViewModel_Factory;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomActivity;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomCountdownFragment;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomCreatorFragment;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomResultsFragment;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomSummaryFragment;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomVideoFragment;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomViewModel;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomViewModel_Factory;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.nordics.NordicsActivity;
import com.my.jump.lab.presentation.ui.tests.nordics.NordicsResultsFragment;
import com.my.jump.lab.presentation.ui.tests.nordics.NordicsSummaryFragment;
import com.my.jump.lab.presentation.ui.tests.nordics.NordicsViewModel;
import com.my.jump.lab.presentation.ui.tests.nordics.NordicsViewModel_Factory;
import com.my.jump.lab.presentation.ui.tests.nordics.NordicsViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessActivity;
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessQuestionFragment;
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessResultsFragment;
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessSummaryFragment;
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessViewModel;
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessViewModel_Factory;
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.run.RedirectionActivity;
import com.my.jump.lab.presentation.ui.tests.run.RedirectionResultsFragment;
import com.my.jump.lab.presentation.ui.tests.run.RedirectionSummaryFragment;
import com.my.jump.lab.presentation.ui.tests.run.RunViewModel;
import com.my.jump.lab.presentation.ui.tests.run.RunViewModel_Factory;
import com.my.jump.lab.presentation.ui.tests.run.RunViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.run.RunningActivity;
import com.my.jump.lab.presentation.ui.tests.run.RunningMarkersActivity;
import com.my.jump.lab.presentation.ui.tests.run.RunningMarkersResultsFragment;
import com.my.jump.lab.presentation.ui.tests.run.RunningMarkersSummaryFragment;
import com.my.jump.lab.presentation.ui.tests.run.RunningResultsFragment;
import com.my.jump.lab.presentation.ui.tests.run.RunningSummaryFragment;
import com.my.jump.lab.presentation.ui.tests.run.SprintingActivity;
import com.my.jump.lab.presentation.ui.tests.run.SprintingMarkersActivity;
import com.my.jump.lab.presentation.ui.tests.run.SprintingMarkersResultsFragment;
import com.my.jump.lab.presentation.ui.tests.run.SprintingMarkersSummaryFragment;
import com.my.jump.lab.presentation.ui.tests.run.SprintingMarkersSummaryPageFragment;
import com.my.jump.lab.presentation.ui.tests.run.SprintingResultsFragment;
import com.my.jump.lab.presentation.ui.tests.run.SprintingSummaryFragment;
import com.my.jump.lab.presentation.ui.users.users.UserCreatorFragment;
import com.my.jump.lab.presentation.ui.users.users.UserEditorFragment;
import com.my.jump.lab.presentation.ui.users.users.UsersFragment;
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel;
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel_HiltModules;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

/**
 * Static holder for the root component. The private constructor keeps it from being instantiated,
 * so the graph is reached only through builder() or create().
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, independent builder, so a caller can supply its own DataModule before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with nothing set, so build() falls back to a default DataModule.
   * Each call makes a separate root with its own LocalDataSource provider, so two calls do not
   * share data-source instances.
   */
  public static App_HiltComponents.SingletonC create() {
    return new Builder().build();
  }

  /**
   * Collects modules for the root component. Only a DataModule is kept; the context-module setter
   * just checks its argument and returns.
   */
  public static final class Builder {
    /**
     * Stays null until dataModule() is called; build() fills it with a default instance in that
     * case.
     */
    private DataModule dataModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. For more, see https://dagger.dev/unused-modules.
     */
    @Deprecated
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // The argument is null-checked and then dropped, so a null argument throws but a real
      // instance changes nothing about the built graph.
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      // Rejects null at the call site rather than later inside build(); calling this twice keeps
      // only the second module.
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public App_HiltComponents.SingletonC build() {
      // A module supplied by the caller takes priority; otherwise a default-constructed DataModule
      // is used, so build() needs no setup at all.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // The module goes straight into SingletonCImpl, whose constructor turns it into the
      // double-checked LocalDataSource provider.
      return new SingletonCImpl(dataModule);
    }
  }

  /**
   * Builds an activity-retained component under one root. A SavedStateHandleHolder must be set
   * first, and each build gets a fresh UseCasesModule.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until savedStateHandleHolder() is called; build() refuses to proceed while it is still
     * null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Rejects null immediately; a second call replaces the first holder.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Throws if savedStateHandleHolder() was never called, so that setter must run before
      // build().
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Because a new UseCasesModule is made here on every build, two retained components share
      // only the root's LocalDataSource provider, not their use-case providers.
      return new ActivityRetainedCImpl(singletonCImpl, new UseCasesModule(), savedStateHandleHolder);
    }
  }

  /**
   * Builds one activity component parented to a given retained component; an Activity must be
   * supplied before build().
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected here; build() separately catches the case where activity() was never
      // called at all.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Fails fast when activity() was skipped.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The new component shares the builder's root and retained component, so every activity
      // built from one retained component sees the same use-case providers.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds a fragment component nested inside one activity component; a Fragment must be supplied
   * before build().
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected here; the requirement check in build() covers the case where this setter
      // was never called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Throws when fragment() was not called, before any component is created.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // All three ancestors are passed on, so the fragment component can forward view-model lookup
      // to its activity and create view-with-fragment children.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds a view component scoped under a fragment, carrying all four ancestor components into
   * it.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null is rejected here; build() separately catches the case where view() was never called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      // Throws unless view() was called first.
      Preconditions.checkBuilderRequirement(view, View.class);
      // The new component gets the fragment component as its nearest parent, together with the
      // fragment's own ancestors.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a view component attached directly to an activity, with no fragment between them.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      // Same requirement as the fragment-scoped view builder: view() must be called before
      // build().
      Preconditions.checkBuilderRequirement(view, View.class);
      // Only the root, retained and activity components are passed, since there is no fragment
      // ancestor in this branch.
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds one view-model component under a retained component. Both a SavedStateHandle and a
   * ViewModelLifecycle must be set before build().
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected here; build() catches a skipped call.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Null is rejected here; build() catches a skipped call.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // The checks run in this order, so when both values are missing, the missing
      // SavedStateHandle is reported first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // A new ViewModelsModule is made per view-model component and handed to its initialize()
      // along with the handle and lifecycle.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, new ViewModelsModule(), savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds a service component directly under the root; a Service must be supplied before build().
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      // Throws when service() was not called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Only the root is passed on, so a service component has no activity or retained ancestor.
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Leaf component for a view inside a fragment. It only records its four ancestors and declares
   * no bindings or child builders of its own.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;

    }
  }

  /**
   * Component for one fragment. Every inject method has an empty body, so injecting a fragment
   * through it sets no fields. Its working parts are view-model lookup, which it forwards to the
   * owning activity, and the view-with-fragment builder.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Self reference handed to viewWithFragmentComponentBuilder(), so the child sees this fragment
     * component as its parent.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;

    }

    /**
     * Empty body: HistoriesFragment receives nothing from this call, and the same holds for every
     * inject method that follows in this component.
     */
    @Override
    public void injectHistoriesFragment(HistoriesFragment historiesFragment) {
    }

    @Override
    public void injectCreditsFragment(CreditsFragment creditsFragment) {
    }

    @Override
    public void injectExportDataFragment(ExportDataFragment exportDataFragment) {
    }

    @Override
    public void injectImportDataFragment(ImportDataFragment importDataFragment) {
    }

    @Override
    public void injectMenuFragment(MenuFragment menuFragment) {
    }

    @Override
    public void injectPapersFragment(PapersFragment papersFragment) {
    }

    @Override
    public void injectTestPapersFragment(TestPapersFragment testPapersFragment) {
    }

    @Override
    public void injectWebFragment(WebFragment webFragment) {
    }

    /**
     * Team and user screen fragments are likewise no-ops here; the data they show does not come
     * from field injection through this component.
     */
    @Override
    public void injectTeamCreatorFragment(TeamCreatorFragment teamCreatorFragment) {
    }

    @Override
    public void injectTeamEditorFragment(TeamEditorFragment teamEditorFragment) {
    }

    @Override
    public void injectTeamsFragment(TeamsFragment teamsFragment) {
    }

    @Override
    public void injectSubtestsFragment(SubtestsFragment subtestsFragment) {
    }

    @Override
    public void injectTestHelperFragment(TestHelperFragment testHelperFragment) {
    }

    @Override
    public void injectTestHelperPageFragment(TestHelperPageFragment testHelperPageFragment) {
    }

    @Override
    public void injectTestsFragment(TestsFragment testsFragment) {
    }

    /**
     * The per-test result and summary fragments below follow the same pattern: each inject method
     * has an empty body.
     */
    @Override
    public void injectMyJumpResultsFragment(MyJumpResultsFragment myJumpResultsFragment) {
    }

    @Override
    public void injectMyJumpSummaryFragment(MyJumpSummaryFragment myJumpSummaryFragment) {
    }

    @Override
    public void injectMyLiftAutoFragment(MyLiftAutoFragment myLiftAutoFragment) {
    }

    @Override
    public void injectMyLiftAutoResultsFragment(
        MyLiftAutoResultsFragment myLiftAutoResultsFragment) {
    }

    @Override
    public void injectMyLiftAutoSummaryFragment(
        MyLiftAutoSummaryFragment myLiftAutoSummaryFragment) {
    }

    @Override
    public void injectMyLiftResultsFragment(MyLiftResultsFragment myLiftResultsFragment) {
    }

    @Override
    public void injectMyLiftSummaryFragment(MyLiftSummaryFragment myLiftSummaryFragment) {
    }

    @Override
    public void injectMyLiftTemplatesFragment(MyLiftTemplatesFragment myLiftTemplatesFragment) {
    }

    @Override
    public void injectMyRomCountdownFragment(MyRomCountdownFragment myRomCountdownFragment) {
    }

    @Override
    public void injectMyRomCreatorFragment(MyRomCreatorFragment myRomCreatorFragment) {
    }

    @Override
    public void injectMyRomResultsFragment(MyRomResultsFragment myRomResultsFragment) {
    }

    @Override
    public void injectMyRomSummaryFragment(MyRomSummaryFragment myRomSummaryFragment) {
    }

    @Override
    public void injectMyRomVideoFragment(MyRomVideoFragment myRomVideoFragment) {
    }

    @Override
    public void injectNordicsResultsFragment(NordicsResultsFragment nordicsResultsFragment) {
    }

    @Override
    public void injectNordicsSummaryFragment(NordicsSummaryFragment nordicsSummaryFragment) {
    }

    @Override
    public void injectReadinessQuestionFragment(
        ReadinessQuestionFragment readinessQuestionFragment) {
    }

    @Override
    public void injectReadinessResultsFragment(ReadinessResultsFragment readinessResultsFragment) {
    }

    @Override
    public void injectReadinessSummaryFragment(ReadinessSummaryFragment readinessSummaryFragment) {
    }

    @Override
    public void injectRedirectionResultsFragment(
        RedirectionResultsFragment redirectionResultsFragment) {
    }

    @Override
    public void injectRedirectionSummaryFragment(
        RedirectionSummaryFragment redirectionSummaryFragment) {
    }

    @Override
    public void injectRunningMarkersResultsFragment(
        RunningMarkersResultsFragment runningMarkersResultsFragment) {
    }

    @Override
    public void injectRunningMarkersSummaryFragment(
        RunningMarkersSummaryFragment runningMarkersSummaryFragment) {
    }

    @Override
    public void injectRunningResultsFragment(RunningResultsFragment runningResultsFragment) {
    }

    @Override
    public void injectRunningSummaryFragment(RunningSummaryFragment runningSummaryFragment) {
    }

    @Override
    public void injectSprintingMarkersResultsFragment(
        SprintingMarkersResultsFragment sprintingMarkersResultsFragment) {
    }

    @Override
    public void injectSprintingMarkersSummaryFragment(
        SprintingMarkersSummaryFragment sprintingMarkersSummaryFragment) {
    }

    @Override
    public void injectSprintingMarkersSummaryPageFragment(
        SprintingMarkersSummaryPageFragment sprintingMarkersSummaryPageFragment) {
    }

    @Override
    public void injectSprintingResultsFragment(SprintingResultsFragment sprintingResultsFragment) {
    }

    @Override
    public void injectSprintingSummaryFragment(SprintingSummaryFragment sprintingSummaryFragment) {
    }

    @Override
    public void injectUserCreatorFragment(UserCreatorFragment userCreatorFragment) {
    }

    @Override
    public void injectUserEditorFragment(UserEditorFragment userEditorFragment) {
    }

    @Override
    public void injectUsersFragment(UsersFragment usersFragment) {
    }

    /**
     * Delegates to the activity component, so a fragment and its host activity use the same
     * view-model keys and the same retained component's providers.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component as the direct parent of the new view component, along with
      // the existing ancestors.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for a view attached to an activity. Like the fragment-scoped view component, it only
   * records its ancestors.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;

    }
  }

  /**
   * Component for one activity. Its inject methods are empty; its real role is supplying the
   * view-model factory, the view-model key map, and builders for fragment, view and view-model
   * children.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference passed to fragment and view builders so they record this activity as their
     * parent.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

    }

    /**
     * No-op inject; every activity inject method below is empty in the same way.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectMyJumpActivity(MyJumpActivity myJumpActivity) {
    }

    @Override
    public void injectMyJumpHorizontalActivity(MyJumpHorizontalActivity myJumpHorizontalActivity) {
    }

    @Override
    public void injectMyLiftActivity(MyLiftActivity myLiftActivity) {
    }

    @Override
    public void injectMyLiftAutoActivity(MyLiftAutoActivity myLiftAutoActivity) {
    }

    @Override
    public void injectMyRomActivity(MyRomActivity myRomActivity) {
    }

    @Override
    public void injectNordicsActivity(NordicsActivity nordicsActivity) {
    }

    @Override
    public void injectReadinessActivity(ReadinessActivity readinessActivity) {
    }

    @Override
    public void injectRedirectionActivity(RedirectionActivity redirectionActivity) {
    }

    @Override
    public void injectRunningActivity(RunningActivity runningActivity) {
    }

    @Override
    public void injectRunningMarkersActivity(RunningMarkersActivity runningMarkersActivity) {
    }

    @Override
    public void injectSprintingActivity(SprintingActivity sprintingActivity) {
    }

    @Override
    public void injectSprintingMarkersActivity(SprintingMarkersActivity sprintingMarkersActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key map with a new ViewModelCBuilder. The resulting factory uses the keys to
      // recognize the listed view-model classes, and builds a fresh view-model component from the
      // builder to create each one.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Maps each of the eleven view-model classes to the flag its KeyModule provides. Keys are
      // class-name strings from LazyClassKeyProvider, and LazyClassKeyMap matches them to Class
      // objects only at lookup, so building the map loads no view-model class. For example, a
      // lookup with MyRomViewModel.class matches the MyRomViewModel string and returns what
      // MyRomViewModel_HiltModules.KeyModule.provide() gave.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(11).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_menu_ExportDataViewModel, ExportDataViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_myjump_MyJumpViewModel, MyJumpViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_mylift_MyLiftAutoViewModel, MyLiftAutoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_mylift_MyLiftTemplatesViewModel, MyLiftTemplatesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_mylift_MyLiftViewModel, MyLiftViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_myrom_MyRomViewModel, MyRomViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_nordics_NordicsViewModel, NordicsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_readiness_ReadinessViewModel, ReadinessViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_run_RunViewModel, RunViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_teams_TeamsViewModel, TeamsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_users_users_UsersViewModel, UsersViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call. The component it builds shares this activity's
      // retained component, so its view models reach the same use-case providers.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment builder receives this activity component, which later serves the fragment's
      // view-model lookups.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views built here skip the fragment level and record this activity as their nearest parent.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Fully qualified class names used as keys in getViewModelKeys(). Each string must equal its
     * class's exact name, or the lazy map will not match a Class lookup against it.
     */
    @IdentifierNameString
    private static final class LazyClassKeyProvider {
      /**
       * Non-final static string, read when getViewModelKeys() builds the map; the order of
       * declaration here does not affect the map.
       */
      static String com_my_jump_lab_presentation_ui_tests_mylift_MyLiftTemplatesViewModel = "com.my.jump.lab.presentation.ui.tests.mylift.MyLiftTemplatesViewModel";

      static String com_my_jump_lab_presentation_ui_tests_readiness_ReadinessViewModel = "com.my.jump.lab.presentation.ui.tests.readiness.ReadinessViewModel";

      static String com_my_jump_lab_presentation_ui_menu_ExportDataViewModel = "com.my.jump.lab.presentation.ui.menu.ExportDataViewModel";

      static String com_my_jump_lab_presentation_ui_users_users_UsersViewModel = "com.my.jump.lab.presentation.ui.users.users.UsersViewModel";

      static String com_my_jump_lab_presentation_ui_tests_run_RunViewModel = "com.my.jump.lab.presentation.ui.tests.run.RunViewModel";

      static String com_my_jump_lab_presentation_ui_tests_myjump_MyJumpViewModel = "com.my.jump.lab.presentation.ui.tests.myjump.MyJumpViewModel";

      static String com_my_jump_lab_presentation_ui_tests_mylift_MyLiftViewModel = "com.my.jump.lab.presentation.ui.tests.mylift.MyLiftViewModel";

      static String com_my_jump_lab_presentation_ui_tests_mylift_MyLiftAutoViewModel = "com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoViewModel";

      static String com_my_jump_lab_presentation_ui_tests_myrom_MyRomViewModel = "com.my.jump.lab.presentation.ui.tests.myrom.MyRomViewModel";

      static String com_my_jump_lab_presentation_ui_tests_nordics_NordicsViewModel = "com.my.jump.lab.presentation.ui.tests.nordics.NordicsViewModel";

      static String com_my_jump_lab_presentation_ui_teams_TeamsViewModel = "com.my.jump.lab.presentation.ui.teams.TeamsViewModel";

      /**
       * Each annotated field has the type of one of the view models named above, tying that key
       * string to a class reference in code; one field exists per string.
       */
      @KeepFieldType
      MyLiftTemplatesViewModel com_my_jump_lab_presentation_ui_tests_mylift_MyLiftTemplatesViewModel2;

      @KeepFieldType
      ReadinessViewModel com_my_jump_lab_presentation_ui_tests_readiness_ReadinessViewModel2;

      @KeepFieldType
      ExportDataViewModel com_my_jump_lab_presentation_ui_menu_ExportDataViewModel2;

      @KeepFieldType
      UsersViewModel com_my_jump_lab_presentation_ui_users_users_UsersViewModel2;

      @KeepFieldType
      RunViewModel com_my_jump_lab_presentation_ui_tests_run_RunViewModel2;

      @KeepFieldType
      MyJumpViewModel com_my_jump_lab_presentation_ui_tests_myjump_MyJumpViewModel2;

      @KeepFieldType
      MyLiftViewModel com_my_jump_lab_presentation_ui_tests_mylift_MyLiftViewModel2;

      @KeepFieldType
      MyLiftAutoViewModel com_my_jump_lab_presentation_ui_tests_mylift_MyLiftAutoViewModel2;

      @KeepFieldType
      MyRomViewModel com_my_jump_lab_presentation_ui_tests_myrom_MyRomViewModel2;

      @KeepFieldType
      NordicsViewModel com_my_jump_lab_presentation_ui_tests_nordics_NordicsViewModel2;

      @KeepFieldType
      TeamsViewModel com_my_jump_lab_presentation_ui_teams_TeamsViewModel2;
    }
  }

  /**
   * Component created for one view model. Its constructor wires one provider per view-model class
   * from the retained component's use-case providers, and getHiltViewModelMap() exposes those
   * providers keyed by class name.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * This and the ten provider fields below are assigned once, in initialize() during
     * construction, and never changed afterwards.
     */
    private Provider<ExportDataViewModel> exportDataViewModelProvider;

    private Provider<MyJumpViewModel> myJumpViewModelProvider;

    private Provider<MyLiftAutoViewModel> myLiftAutoViewModelProvider;

    private Provider<MyLiftTemplatesViewModel> myLiftTemplatesViewModelProvider;

    private Provider<MyLiftViewModel> myLiftViewModelProvider;

    private Provider<MyRomViewModel> myRomViewModelProvider;

    private Provider<NordicsViewModel> nordicsViewModelProvider;

    private Provider<ReadinessViewModel> readinessViewModelProvider;

    private Provider<RunViewModel> runViewModelProvider;

    private Provider<TeamsViewModel> provideTeamsViewModelProvider;

    private Provider<UsersViewModel> provideUsersViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ViewModelsModule viewModelsModuleParam,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Runs inside the constructor, so every provider field is set before getHiltViewModelMap()
      // can be called on this component.
      initialize(viewModelsModuleParam, savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ViewModelsModule viewModelsModuleParam,
        final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // ExportDataViewModel is built only from the seven ReadUser providers; it receives none of
      // the create, delete or update providers.
      this.exportDataViewModelProvider = ExportDataViewModel_Factory.create(activityRetainedCImpl.provideReadUserReadinessesProvider, activityRetainedCImpl.provideReadUserMyRomProvider, activityRetainedCImpl.provideReadUserNordicsProvider, activityRetainedCImpl.provideReadUserMyJumpProvider, activityRetainedCImpl.provideReadUserMyLiftProvider, activityRetainedCImpl.provideReadUserMyLiftAutoProvider, activityRetainedCImpl.provideReadUserRunProvider);
      // Factory.create only wraps the given providers; the view model and its use cases are not
      // built until get() is called. These use-case providers are plain, without the DoubleCheck
      // wrapping that the LocalDataSource provider has.
      this.myJumpViewModelProvider = MyJumpViewModel_Factory.create(activityRetainedCImpl.provideCreateMyJumpProvider, activityRetainedCImpl.provideReadUserMyJumpProvider, activityRetainedCImpl.provideDeleteMyJumpProvider);
      // The auto-lift view model gets create, read, delete and update providers, plus the same
      // template reader that the lift and template view models receive.
      this.myLiftAutoViewModelProvider = MyLiftAutoViewModel_Factory.create(activityRetainedCImpl.provideCreateMyLiftAutoProvider, activityRetainedCImpl.provideReadUserMyLiftAutoProvider, activityRetainedCImpl.provideDeleteMyLiftAutoProvider, activityRetainedCImpl.provideUpdateMyLiftAutoProvider, activityRetainedCImpl.provideReadMyLiftTemplateProvider);
      // The template view model receives the full create, read, delete and update set for
      // templates.
      this.myLiftTemplatesViewModelProvider = MyLiftTemplatesViewModel_Factory.create(activityRetainedCImpl.provideCreateMyLiftTemplateProvider, activityRetainedCImpl.provideReadMyLiftTemplateProvider, activityRetainedCImpl.provideDeleteMyLiftTemplateProvider, activityRetainedCImpl.provideUpdateMyLiftTemplateProvider);
      // MyLiftViewModel gets create, read and delete, plus the template reader, but no update
      // provider.
      this.myLiftViewModelProvider = MyLiftViewModel_Factory.create(activityRetainedCImpl.provideCreateMyLiftProvider, activityRetainedCImpl.provideReadUserMyLiftProvider, activityRetainedCImpl.provideDeleteMyLiftProvider, activityRetainedCImpl.provideReadMyLiftTemplateProvider);
      // MyRomViewModel, and the nordics and readiness view models after it, each get a create, a
      // read-user and a delete provider.
      this.myRomViewModelProvider = MyRomViewModel_Factory.create(activityRetainedCImpl.provideCreateMyRomProvider, activityRetainedCImpl.provideReadUserMyRomProvider, activityRetainedCImpl.provideDeleteMyRomProvider);
      this.nordicsViewModelProvider = NordicsViewModel_Factory.create(activityRetainedCImpl.provideCreateNordicsProvider, activityRetainedCImpl.provideReadUserNordicsProvider, activityRetainedCImpl.provideDeleteNordicsProvider);
      this.readinessViewModelProvider = ReadinessViewModel_Factory.create(activityRetainedCImpl.provideCreateReadinessProvider, activityRetainedCImpl.provideReadUserReadinessesProvider, activityRetainedCImpl.provideDeleteReadinessProvider);
      // RunViewModel additionally receives the run update provider.
      this.runViewModelProvider = RunViewModel_Factory.create(activityRetainedCImpl.provideCreateRunProvider, activityRetainedCImpl.provideReadUserRunProvider, activityRetainedCImpl.provideDeleteRunProvider, activityRetainedCImpl.provideUpdateRunProvider);
      // Teams and users view models go through ViewModelsModule provider methods instead of their
      // own _Factory classes, which is why the module instance from the builder is passed in.
      this.provideTeamsViewModelProvider = ViewModelsModule_ProvideTeamsViewModelFactory.create(viewModelsModuleParam, activityRetainedCImpl.provideCreateTeamProvider, activityRetainedCImpl.provideGetTeamsProvider, activityRetainedCImpl.provideDeleteTeamProvider, activityRetainedCImpl.provideUpdateTeamProvider);
      // UsersViewModel draws on seven providers, including provideGetTeamsProvider, the same
      // ReadTeams provider the teams view model uses, and the user-test reader.
      this.provideUsersViewModelProvider = ViewModelsModule_ProvideUsersViewModelFactory.create(viewModelsModuleParam, activityRetainedCImpl.provideCreateUserProvider, activityRetainedCImpl.provideReadTeamUsersProvider, activityRetainedCImpl.provideDeleteUserProvider, activityRetainedCImpl.provideUpdateUserProvider, activityRetainedCImpl.provideGetTeamsProvider, activityRetainedCImpl.provideReadUserProvider, activityRetainedCImpl.provideReadUserTestsProvider);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The raw Provider casts let each typed provider sit in a single map of ViewModel providers.
      // Every key here matches an entry in getViewModelKeys(), so a class recognized there finds
      // its provider here. For example, a request for RunViewModel.class matches the RunViewModel
      // string, and the factory calls runViewModelProvider to build it.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(11).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_menu_ExportDataViewModel, ((Provider) exportDataViewModelProvider)).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_myjump_MyJumpViewModel, ((Provider) myJumpViewModelProvider)).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_mylift_MyLiftAutoViewModel, ((Provider) myLiftAutoViewModelProvider)).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_mylift_MyLiftTemplatesViewModel, ((Provider) myLiftTemplatesViewModelProvider)).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_mylift_MyLiftViewModel, ((Provider) myLiftViewModelProvider)).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_myrom_MyRomViewModel, ((Provider) myRomViewModelProvider)).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_nordics_NordicsViewModel, ((Provider) nordicsViewModelProvider)).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_readiness_ReadinessViewModel, ((Provider) readinessViewModelProvider)).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_tests_run_RunViewModel, ((Provider) runViewModelProvider)).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_teams_TeamsViewModel, ((Provider) provideTeamsViewModelProvider)).put(LazyClassKeyProvider.com_my_jump_lab_presentation_ui_users_users_UsersViewModel, ((Provider) provideUsersViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an empty immutable map, so no class is resolved through the assisted path.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Separate copy of the eleven key strings for this component. The names match the activity
     * component's strings but are declared in a different order, which has no effect on map
     * lookup.
     */
    @IdentifierNameString
    private static final class LazyClassKeyProvider {
      static String com_my_jump_lab_presentation_ui_users_users_UsersViewModel = "com.my.jump.lab.presentation.ui.users.users.UsersViewModel";

      static String com_my_jump_lab_presentation_ui_tests_readiness_ReadinessViewModel = "com.my.jump.lab.presentation.ui.tests.readiness.ReadinessViewModel";

      static String com_my_jump_lab_presentation_ui_tests_mylift_MyLiftAutoViewModel = "com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoViewModel";

      static String com_my_jump_lab_presentation_ui_teams_TeamsViewModel = "com.my.jump.lab.presentation.ui.teams.TeamsViewModel";

      static String com_my_jump_lab_presentation_ui_tests_mylift_MyLiftTemplatesViewModel = "com.my.jump.lab.presentation.ui.tests.mylift.MyLiftTemplatesViewModel";

      static String com_my_jump_lab_presentation_ui_tests_run_RunViewModel = "com.my.jump.lab.presentation.ui.tests.run.RunViewModel";

      static String com_my_jump_lab_presentation_ui_menu_ExportDataViewModel = "com.my.jump.lab.presentation.ui.menu.ExportDataViewModel";

      static String com_my_jump_lab_presentation_ui_tests_nordics_NordicsViewModel = "com.my.jump.lab.presentation.ui.tests.nordics.NordicsViewModel";

      static String com_my_jump_lab_presentation_ui_tests_myrom_MyRomViewModel = "com.my.jump.lab.presentation.ui.tests.myrom.MyRomViewModel";

      static String com_my_jump_lab_presentation_ui_tests_myjump_MyJumpViewModel = "com.my.jump.lab.presentation.ui.tests.myjump.MyJumpViewModel";

      static String com_my_jump_lab_presentation_ui_tests_mylift_MyLiftViewModel = "com.my.jump.lab.presentation.ui.tests.mylift.MyLiftViewModel";

      /**
       * As in the activity component, each annotated field's type ties one key string above to its
       * view-model class; one field exists per string.
       */
      @KeepFieldType
      UsersViewModel com_my_jump_lab_presentation_ui_users_users_UsersViewModel2;

      @KeepFieldType
      ReadinessViewModel com_my_jump_lab_presentation_ui_tests_readiness_ReadinessViewModel2;

      @KeepFieldType
      MyLiftAutoViewModel com_my_jump_lab_presentation_ui_tests_mylift_MyLiftAutoViewModel2;

      @KeepFieldType
      TeamsViewModel com_my_jump_lab_presentation_ui_teams_TeamsViewModel2;

      @KeepFieldType
      MyLiftTemplatesViewModel com_my_jump_lab_presentation_ui_tests_mylift_MyLiftTemplatesViewModel2;

      @KeepFieldType
      RunViewModel com_my_jump_lab_presentation_ui_tests_run_RunViewModel2;

      @KeepFieldType
      ExportDataViewModel com_my_jump_lab_presentation_ui_menu_ExportDataViewModel2;

      @KeepFieldType
      NordicsViewModel com_my_jump_lab_presentation_ui_tests_nordics_NordicsViewModel2;

      @KeepFieldType
      MyRomViewModel com_my_jump_lab_presentation_ui_tests_myrom_MyRomViewModel2;

      @KeepFieldType
      MyJumpViewModel com_my_jump_lab_presentation_ui_tests_myjump_MyJumpViewModel2;

      @KeepFieldType
      MyLiftViewModel com_my_jump_lab_presentation_ui_tests_mylift_MyLiftViewModel2;
    }
  }

  /**
   * Component retained across an activity's lifetime. It holds the lifecycle provider and one
   * provider per use case, all built from the root's LocalDataSource provider. Activity components
   * are built from it, and view-model components read its providers directly.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self reference passed to activity builders so each activity records this retained component
     * as its parent.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck in initialize(), so every call to getActivityRetainedLifecycle() on
     * this component returns the same lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * Use-case providers are read directly as fields by ViewModelCImpl.initialize(); Java lets
     * nested classes of one outer class reach each other's private members.
     */
    private Provider<ReadUserReadinesses> provideReadUserReadinessesProvider;

    private Provider<ReadUserRoms> provideReadUserMyRomProvider;

    private Provider<ReadUserNordics> provideReadUserNordicsProvider;

    private Provider<ReadUserJumps> provideReadUserMyJumpProvider;

    private Provider<ReadUserLifts> provideReadUserMyLiftProvider;

    private Provider<ReadUserAutoLifts> provideReadUserMyLiftAutoProvider;

    private Provider<ReadUserRuns> provideReadUserRunProvider;

    private Provider<CreateMyJump> provideCreateMyJumpProvider;

    private Provider<DeleteMyJump> provideDeleteMyJumpProvider;

    private Provider<CreateMyLiftAuto> provideCreateMyLiftAutoProvider;

    private Provider<DeleteMyLiftAuto> provideDeleteMyLiftAutoProvider;

    private Provider<UpdateMyLiftAuto> provideUpdateMyLiftAutoProvider;

    private Provider<ReadMyLiftTemplates> provideReadMyLiftTemplateProvider;

    private Provider<CreateMyLiftTemplate> provideCreateMyLiftTemplateProvider;

    private Provider<DeleteMyLiftTemplate> provideDeleteMyLiftTemplateProvider;

    private Provider<UpdateMyLiftTemplate> provideUpdateMyLiftTemplateProvider;

    private Provider<CreateMyLift> provideCreateMyLiftProvider;

    private Provider<DeleteMyLift> provideDeleteMyLiftProvider;

    private Provider<CreateMyRom> provideCreateMyRomProvider;

    private Provider<DeleteMyRom> provideDeleteMyRomProvider;

    private Provider<CreateNordics> provideCreateNordicsProvider;

    private Provider<DeleteNordics> provideDeleteNordicsProvider;

    private Provider<CreateReadiness> provideCreateReadinessProvider;

    private Provider<DeleteReadiness> provideDeleteReadinessProvider;

    private Provider<CreateRun> provideCreateRunProvider;

    private Provider<DeleteRun> provideDeleteRunProvider;

    private Provider<UpdateRun> provideUpdateRunProvider;

    private Provider<CreateTeam> provideCreateTeamProvider;

    /**
     * Typed ReadTeams; both the teams and the users view-model providers read this field.
     */
    private Provider<ReadTeams> provideGetTeamsProvider;

    private Provider<DeleteTeam> provideDeleteTeamProvider;

    private Provider<UpdateTeam> provideUpdateTeamProvider;

    private Provider<CreateUser> provideCreateUserProvider;

    private Provider<ReadTeamUsers> provideReadTeamUsersProvider;

    private Provider<DeleteUser> provideDeleteUserProvider;

    private Provider<UpdateUser> provideUpdateUserProvider;

    private Provider<ReadUser> provideReadUserProvider;

    private Provider<ReadUserTests> provideReadUserTestsProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl, UseCasesModule useCasesModuleParam,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Runs in the constructor, so all providers exist before activityComponentBuilder() is
      // called or any view-model component reads them.
      initialize(useCasesModuleParam, savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final UseCasesModule useCasesModuleParam,
        final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The lifecycle is the only scoped binding in this component. DoubleCheck creates it on the
      // first get() and reuses it on later calls.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
      // Every use-case provider below is built the same way, from this component's UseCasesModule
      // and the root's shared LocalDataSource provider. As a result, all use cases under one root
      // reach a single data source.
      this.provideReadUserReadinessesProvider = UseCasesModule_ProvideReadUserReadinessesFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideReadUserMyRomProvider = UseCasesModule_ProvideReadUserMyRomFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideReadUserNordicsProvider = UseCasesModule_ProvideReadUserNordicsFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideReadUserMyJumpProvider = UseCasesModule_ProvideReadUserMyJumpFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideReadUserMyLiftProvider = UseCasesModule_ProvideReadUserMyLiftFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideReadUserMyLiftAutoProvider = UseCasesModule_ProvideReadUserMyLiftAutoFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideReadUserRunProvider = UseCasesModule_ProvideReadUserRunFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      // Create and delete providers follow for each record kind. Update providers exist only for
      // the auto lift, the lift template, the run, the team and the user.
      this.provideCreateMyJumpProvider = UseCasesModule_ProvideCreateMyJumpFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideDeleteMyJumpProvider = UseCasesModule_ProvideDeleteMyJumpFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideCreateMyLiftAutoProvider = UseCasesModule_ProvideCreateMyLiftAutoFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideDeleteMyLiftAutoProvider = UseCasesModule_ProvideDeleteMyLiftAutoFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideUpdateMyLiftAutoProvider = UseCasesModule_ProvideUpdateMyLiftAutoFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideReadMyLiftTemplateProvider = UseCasesModule_ProvideReadMyLiftTemplateFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideCreateMyLiftTemplateProvider = UseCasesModule_ProvideCreateMyLiftTemplateFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideDeleteMyLiftTemplateProvider = UseCasesModule_ProvideDeleteMyLiftTemplateFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideUpdateMyLiftTemplateProvider = UseCasesModule_ProvideUpdateMyLiftTemplateFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideCreateMyLiftProvider = UseCasesModule_ProvideCreateMyLiftFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideDeleteMyLiftProvider = UseCasesModule_ProvideDeleteMyLiftFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideCreateMyRomProvider = UseCasesModule_ProvideCreateMyRomFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideDeleteMyRomProvider = UseCasesModule_ProvideDeleteMyRomFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideCreateNordicsProvider = UseCasesModule_ProvideCreateNordicsFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideDeleteNordicsProvider = UseCasesModule_ProvideDeleteNordicsFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideCreateReadinessProvider = UseCasesModule_ProvideCreateReadinessFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideDeleteReadinessProvider = UseCasesModule_ProvideDeleteReadinessFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideCreateRunProvider = UseCasesModule_ProvideCreateRunFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideDeleteRunProvider = UseCasesModule_ProvideDeleteRunFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideUpdateRunProvider = UseCasesModule_ProvideUpdateRunFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      // Team and user use cases come last; ViewModelCImpl passes them into ViewModelsModule
      // methods rather than into _Factory classes.
      this.provideCreateTeamProvider = UseCasesModule_ProvideCreateTeamFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideGetTeamsProvider = UseCasesModule_ProvideGetTeamsFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideDeleteTeamProvider = UseCasesModule_ProvideDeleteTeamFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideUpdateTeamProvider = UseCasesModule_ProvideUpdateTeamFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideCreateUserProvider = UseCasesModule_ProvideCreateUserFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideReadTeamUsersProvider = UseCasesModule_ProvideReadTeamUsersFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideDeleteUserProvider = UseCasesModule_ProvideDeleteUserFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideUpdateUserProvider = UseCasesModule_ProvideUpdateUserFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      this.provideReadUserProvider = UseCasesModule_ProvideReadUserFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
      // The last provider assigned; after it, initialize() has set every field declared above.
      this.provideReadUserTestsProvider = UseCasesModule_ProvideReadUserTestsFactory.create(useCasesModuleParam, singletonCImpl.provideLocalDataSourceProvider);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call gives a new activity builder parented to this retained component, so every
      // activity built from it shares these use-case providers.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached lifecycle from the DoubleCheck provider; repeated calls yield one
      // instance.
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  /**
   * Service component. It records only the root, and it declares no service-level bindings or
   * inject methods.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;

    }
  }

  /**
   * Root of the graph. It owns the single LocalDataSource provider that every use case reads from,
   * and it hands out retained-activity and service builders.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Double-checked provider, so one LocalDataSource is created lazily on the first get() and
     * then reused by all use cases under this root. A second root made by create() gets its own.
     */
    private Provider<LocalDataSource> provideLocalDataSourceProvider;

    private SingletonCImpl(DataModule dataModuleParam) {

      // Runs during construction, so the provider is ready before any retained component built
      // from this root reads it.
      initialize(dataModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final DataModule dataModuleParam) {
      // DoubleCheck wraps the module's factory. That wrapping is what makes the source a single
      // instance, because the factory alone would call the module method on every get().
      this.provideLocalDataSourceProvider = DoubleCheck.provider(DataModule_ProvideLocalDataSourceFactory.create(dataModuleParam));
    }

    /**
     * Empty body: injecting App through this component sets no fields.
     */
    @Override
    public void injectApp(App app) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty immutable set, so this component contributes no value for that flag.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call makes a new retained builder on this root. Every retained component built from
      // it shares the root's LocalDataSource provider but gets its own use-case providers.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get a builder that carries only this root, matching ServiceCImpl's single
      // ancestor.
      return new ServiceCBuilder(singletonCImpl);
    }
  }
}
