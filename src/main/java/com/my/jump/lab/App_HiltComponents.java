/*
 * Defines the Dagger component tree Hilt uses to inject the app: a singleton root with nested
 * subcomponents for activity-retained state, ViewModels, activities, fragments, views and
 * services. Each parent installs a small builder module that declares its child subcomponent and
 * binds the child's Builder to Hilt's generic builder type. The parent then exposes that builder
 * through an entry point, so Hilt's component managers can build a child only after its parent
 * exists. Bindings flow downward: a module on a parent is visible in every descendant and never in
 * an ancestor or sibling. Activities and fragments are injected through the injector interfaces
 * that ActivityC and FragmentC implement.
 */
package com.my.jump.lab;

import com.my.jump.lab.data.DataModule;
import com.my.jump.lab.domain.usecases.UseCasesModule;
import com.my.jump.lab.presentation.ui.ViewModelsModule;
import com.my.jump.lab.presentation.ui.history.HistoriesFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.main.MainActivity_GeneratedInjector;
import com.my.jump.lab.presentation.ui.menu.CreditsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.menu.ExportDataFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.menu.ExportDataViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.menu.ImportDataFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.menu.MenuFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.menu.PapersFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.menu.TestPapersFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.menu.WebFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.teams.TeamCreatorFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.teams.TeamEditorFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.teams.TeamsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.teams.TeamsViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.SubtestsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.TestHelperFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.TestHelperPageFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.TestsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpActivity_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpHorizontalActivity_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpResultsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpSummaryFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.myjump.MyJumpViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftActivity_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoActivity_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoResultsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoSummaryFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftAutoViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftResultsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftSummaryFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftTemplatesFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftTemplatesViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.mylift.MyLiftViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomActivity_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomCountdownFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomCreatorFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomResultsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomSummaryFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomVideoFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.myrom.MyRomViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.nordics.NordicsActivity_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.nordics.NordicsResultsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.nordics.NordicsSummaryFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.nordics.NordicsViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessActivity_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessQuestionFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessResultsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessSummaryFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.readiness.ReadinessViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.run.RedirectionActivity_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.RedirectionResultsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.RedirectionSummaryFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.RunViewModel_HiltModules;
import com.my.jump.lab.presentation.ui.tests.run.RunningActivity_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.RunningMarkersActivity_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.RunningMarkersResultsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.RunningMarkersSummaryFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.RunningResultsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.RunningSummaryFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.SprintingActivity_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.SprintingMarkersActivity_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.SprintingMarkersResultsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.SprintingMarkersSummaryFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.SprintingMarkersSummaryPageFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.SprintingResultsFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.tests.run.SprintingSummaryFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.users.users.UserCreatorFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.users.users.UserEditorFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.users.users.UsersFragment_GeneratedInjector;
import com.my.jump.lab.presentation.ui.users.users.UsersViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested component and module types and holds no state of its
 * own.
 */
public final class App_HiltComponents {
  /**
   * Private, so the holder is never instantiated; callers use the nested types directly.
   */
  private App_HiltComponents() {
  }

  /**
   * Leaf of the tree, created under FragmentC for views tied to a fragment. It installs no
   * modules, so it sees only bindings from FragmentC and that component's ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewWithFragmentCBuilderModule binds this builder to ViewWithFragmentComponentBuilder, which
     * is how FragmentC hands it to Hilt's view manager.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component, a child of ActivityC. Each fragment injector supertype adds the
   * inject method for one fragment, so a fragment missing from this list has no inject method on
   * this component. Installing ViewWithFragmentCBuilderModule makes this the parent of
   * ViewWithFragmentC, and ViewWithFragmentComponentBuilderEntryPoint exposes that child's
   * builder. FragmentEntryPoint gives fragments the pieces of Hilt's default ViewModel factory.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements HistoriesFragment_GeneratedInjector,
      CreditsFragment_GeneratedInjector,
      ExportDataFragment_GeneratedInjector,
      ImportDataFragment_GeneratedInjector,
      MenuFragment_GeneratedInjector,
      PapersFragment_GeneratedInjector,
      TestPapersFragment_GeneratedInjector,
      WebFragment_GeneratedInjector,
      TeamCreatorFragment_GeneratedInjector,
      TeamEditorFragment_GeneratedInjector,
      TeamsFragment_GeneratedInjector,
      SubtestsFragment_GeneratedInjector,
      TestHelperFragment_GeneratedInjector,
      TestHelperPageFragment_GeneratedInjector,
      TestsFragment_GeneratedInjector,
      MyJumpResultsFragment_GeneratedInjector,
      MyJumpSummaryFragment_GeneratedInjector,
      MyLiftAutoFragment_GeneratedInjector,
      MyLiftAutoResultsFragment_GeneratedInjector,
      MyLiftAutoSummaryFragment_GeneratedInjector,
      MyLiftResultsFragment_GeneratedInjector,
      MyLiftSummaryFragment_GeneratedInjector,
      MyLiftTemplatesFragment_GeneratedInjector,
      MyRomCountdownFragment_GeneratedInjector,
      MyRomCreatorFragment_GeneratedInjector,
      MyRomResultsFragment_GeneratedInjector,
      MyRomSummaryFragment_GeneratedInjector,
      MyRomVideoFragment_GeneratedInjector,
      NordicsResultsFragment_GeneratedInjector,
      NordicsSummaryFragment_GeneratedInjector,
      ReadinessQuestionFragment_GeneratedInjector,
      ReadinessResultsFragment_GeneratedInjector,
      ReadinessSummaryFragment_GeneratedInjector,
      RedirectionResultsFragment_GeneratedInjector,
      RedirectionSummaryFragment_GeneratedInjector,
      RunningMarkersResultsFragment_GeneratedInjector,
      RunningMarkersSummaryFragment_GeneratedInjector,
      RunningResultsFragment_GeneratedInjector,
      RunningSummaryFragment_GeneratedInjector,
      SprintingMarkersResultsFragment_GeneratedInjector,
      SprintingMarkersSummaryFragment_GeneratedInjector,
      SprintingMarkersSummaryPageFragment_GeneratedInjector,
      SprintingResultsFragment_GeneratedInjector,
      SprintingSummaryFragment_GeneratedInjector,
      UserCreatorFragment_GeneratedInjector,
      UserEditorFragment_GeneratedInjector,
      UsersFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // FragmentCBuilderModule binds this builder to FragmentComponentBuilder. ActivityC then passes
    // it to Hilt's FragmentComponentManager through FragmentComponentBuilderEntryPoint, so a
    // fragment's component is always built from its activity's component.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component for views attached directly to an activity, a child of ActivityC. It has no
   * modules, so it reuses activity-level and higher bindings only.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached through ViewCBuilderModule and the ViewComponentBuilderEntryPoint that ActivityC
     * implements.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * ViewModel component, a child of ActivityRetainedC, so UseCasesModule and DataModule bindings
   * reach ViewModels. Each BindsModule here pairs with the same class's KeyModule on
   * ActivityRetainedC, and a new Hilt ViewModel needs both entries. HiltViewModelFactory reads the
   * result through ViewModelFactoriesEntryPoint. ViewModelsModule is installed only here, so its
   * bindings are not visible to ActivityC, FragmentC or ViewC.
   */
  @Subcomponent(
      modules = {
          ExportDataViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MyJumpViewModel_HiltModules.BindsModule.class,
          MyLiftAutoViewModel_HiltModules.BindsModule.class,
          MyLiftTemplatesViewModel_HiltModules.BindsModule.class,
          MyLiftViewModel_HiltModules.BindsModule.class,
          MyRomViewModel_HiltModules.BindsModule.class,
          NordicsViewModel_HiltModules.BindsModule.class,
          ReadinessViewModel_HiltModules.BindsModule.class,
          RunViewModel_HiltModules.BindsModule.class,
          TeamsViewModel_HiltModules.BindsModule.class,
          UsersViewModel_HiltModules.BindsModule.class,
          ViewModelsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // ViewModelCBuilderModule, installed on ActivityRetainedC, binds this builder as
    // ViewModelComponentBuilder. Hilt's factory builds a ViewModelC for each ViewModel it creates.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity component, a child of ActivityRetainedC and, through the two builder modules listed,
   * the parent of FragmentC and ViewC. Each activity injector supertype supplies the inject method
   * for one activity. HiltWrapper_ActivityModule, the DefaultViewModelFactories module,
   * ActivityEntryPoint and the ActivityCreatorEntryPoint together let an activity obtain the Hilt
   * ViewModel factory.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      MyJumpActivity_GeneratedInjector,
      MyJumpHorizontalActivity_GeneratedInjector,
      MyLiftActivity_GeneratedInjector,
      MyLiftAutoActivity_GeneratedInjector,
      MyRomActivity_GeneratedInjector,
      NordicsActivity_GeneratedInjector,
      ReadinessActivity_GeneratedInjector,
      RedirectionActivity_GeneratedInjector,
      RunningActivity_GeneratedInjector,
      RunningMarkersActivity_GeneratedInjector,
      SprintingActivity_GeneratedInjector,
      SprintingMarkersActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Handed to Hilt's ActivityComponentManager by the ActivityComponentBuilderEntryPoint on
    // ActivityRetainedC, so an ActivityC can only be built once that retained component exists.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Retained component that outlives an activity's configuration changes and sits above both
   * ActivityC and ViewModelC. The KeyModule entries register which ViewModel classes the Hilt
   * factory may create. UseCasesModule lives here, so its bindings reach activities, fragments,
   * views and ViewModels but not SingletonC or ServiceC. The lifecycle and SavedStateHandle
   * modules come from Hilt's retained-component manager.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ExportDataViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          MyJumpViewModel_HiltModules.KeyModule.class,
          MyLiftAutoViewModel_HiltModules.KeyModule.class,
          MyLiftTemplatesViewModel_HiltModules.KeyModule.class,
          MyLiftViewModel_HiltModules.KeyModule.class,
          MyRomViewModel_HiltModules.KeyModule.class,
          NordicsViewModel_HiltModules.KeyModule.class,
          ReadinessViewModel_HiltModules.KeyModule.class,
          RunViewModel_HiltModules.KeyModule.class,
          TeamsViewModel_HiltModules.KeyModule.class,
          UseCasesModule.class,
          UsersViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Built by Hilt's ActivityRetainedComponentManager from the
    // ActivityRetainedComponentBuilderEntryPoint on SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service component, a direct child of SingletonC. Without modules of its own it sees singleton
   * bindings such as DataModule but not UseCasesModule, which sits on the activity-retained
   * branch.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Exposed through the ServiceComponentBuilderEntryPoint that SingletonC implements.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          DataModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Declares ViewWithFragmentC as a subcomponent of any component that installs this module; here
   * that is only FragmentC.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, which makes FragmentC that component's child.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets FragmentComponentBuilderEntryPoint return FragmentC.Builder typed as
     * FragmentComponentBuilder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Also installed on ActivityC, so ViewC and FragmentC are sibling children of the activity
   * component.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Lets ViewComponentBuilderEntryPoint return ViewC.Builder typed as ViewComponentBuilder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so ViewModelC is a sibling of ActivityC and cannot see
   * activity, fragment or view bindings.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Supplies the ViewModelComponentBuilder the Hilt ViewModel factory uses to build each
     * ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, which makes ActivityC that component's child.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Lets ActivityComponentBuilderEntryPoint return ActivityC.Builder typed as
     * ActivityComponentBuilder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on SingletonC, which attaches ActivityRetainedC to the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Lets ActivityRetainedComponentBuilderEntryPoint return ActivityRetainedC.Builder typed as
     * the generic builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC, which attaches ServiceC to the root beside ActivityRetainedC.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Lets ServiceComponentBuilderEntryPoint return ServiceC.Builder typed as
     * ServiceComponentBuilder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
